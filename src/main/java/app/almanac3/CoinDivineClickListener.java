package app.almanac3;

import android.view.View;

import com.galbetia.wnl.model.Gua64Bean;
import com.galbetia.wnl.astrology.ui.TaskRunnable;

import app.data.HexagramUtils;
import app.ui2.TextFormatter;
import app.work.migration.ToastUtil;

public final class CoinDivineClickListener implements View.OnClickListener {
	public final LiuyaoFragment fragment;

	public CoinDivineClickListener(LiuyaoFragment liuyaoFragment) {
		this.fragment = liuyaoFragment;
	}

	public final void onClick(View view) {
		LiuyaoFragment liuyaoFragment = this.fragment;
		String yao1 = liuyaoFragment.yao1Text.getText().toString();
		String yao2 = liuyaoFragment.yao2Text.getText().toString();
		String yao3 = liuyaoFragment.yao3Text.getText().toString();
		String yao4 = liuyaoFragment.yao4Text.getText().toString();
		String yao5 = liuyaoFragment.yao5Text.getText().toString();
		String yao6 = liuyaoFragment.yao6Text.getText().toString();
		// A label holding neither 阴 nor 阳 means not every line has been cast. The user is told to
		// shake first, and nothing else changes.
		if (!(yao1.contains("阴") || yao1.contains("阳")) || !(yao2.contains("阴") || yao2.contains("阳")) || !(yao3.contains("阴") || yao3.contains("阳")) || !(yao4.contains("阴") || yao4.contains("阳")) || !(yao5.contains("阴") || yao5.contains("阳")) || !(yao6.contains("阴") || yao6.contains("阳"))) {
			ToastUtil.show("请先摇卦");
			return;
		}
		// Markers from an earlier cast are cleared first, because below only moving lines get a
		// new marker.
		liuyaoFragment.benMoving1Text.setText("");
		liuyaoFragment.benMoving2Text.setText("");
		liuyaoFragment.benMoving3Text.setText("");
		liuyaoFragment.benMoving4Text.setText("");
		liuyaoFragment.benMoving5Text.setText("");
		liuyaoFragment.benMoving6Text.setText("");
		// ben* 为本卦各爻，bian* 为变卦各爻（"1" 阳，"2" 阴）
		String bian2 = "1";
		String bian3 = "2";
		String ben1;
		String bian1;
		// "老阴" also contains "阴", so the outer test catches both yin kinds and the inner test
		// picks out the old, moving line, which is marked "X" and turns yang. Old yang is marked
		// "0" and turns yin.
		if (yao1.contains("阴")) {
			if (yao1.contains("老阴")) {
				liuyaoFragment.benMoving1Text.setText("X");
				bian1 = "1";
				ben1 = "2";
			} else {
				ben1 = "2";
				bian1 = ben1;
			}
		} else if (yao1.contains("老阳")) {
			liuyaoFragment.benMoving1Text.setText("0");
			ben1 = "1";
			bian1 = "2";
		} else {
			ben1 = "1";
			bian1 = ben1;
		}
		String ben2;
		if (yao2.contains("阴")) {
			if (yao2.contains("老阴")) {
				liuyaoFragment.benMoving2Text.setText("X");
				ben2 = "2";
			} else {
				ben2 = "2";
				bian2 = "2";
			}
		} else if (yao2.contains("老阳")) {
			liuyaoFragment.benMoving2Text.setText("0");
			ben2 = "1";
			bian2 = "2";
		} else {
			ben2 = "1";
		}
		String ben3;
		if (yao3.contains("阴")) {
			if (yao3.contains("老阴")) {
				liuyaoFragment.benMoving3Text.setText("X");
				ben3 = "2";
				bian3 = "1";
			} else {
				ben3 = "2";
			}
		} else if (yao3.contains("老阳")) {
			liuyaoFragment.benMoving3Text.setText("0");
			ben3 = "1";
		} else {
			ben3 = "1";
			bian3 = "1";
		}
		String bian4;
		String ben4;
		if (yao4.contains("阴")) {
			if (yao4.contains("老阴")) {
				liuyaoFragment.benMoving4Text.setText("X");
				bian4 = "1";
				ben4 = "2";
			} else {
				bian4 = "2";
				ben4 = bian4;
			}
		} else if (yao4.contains("老阳")) {
			liuyaoFragment.benMoving4Text.setText("0");
			ben4 = "1";
			bian4 = "2";
		} else {
			bian4 = "1";
			ben4 = bian4;
		}
		String ben5;
		String bian5;
		if (yao5.contains("阴")) {
			if (yao5.contains("老阴")) {
				liuyaoFragment.benMoving5Text.setText("X");
				ben5 = "2";
				bian5 = "1";
			} else {
				ben5 = "2";
				bian5 = ben5;
			}
		} else if (yao5.contains("老阳")) {
			liuyaoFragment.benMoving5Text.setText("0");
			ben5 = "1";
			bian5 = "2";
		} else {
			ben5 = "1";
			bian5 = ben5;
		}
		String bian6;
		String ben6;
		if (yao6.contains("阴")) {
			if (yao6.contains("老阴")) {
				liuyaoFragment.benMoving6Text.setText("X");
				bian6 = "1";
				ben6 = "2";
			} else {
				ben6 = "2";
				bian6 = ben6;
			}
		} else if (yao6.contains("老阳")) {
			liuyaoFragment.benMoving6Text.setText("0");
			ben6 = "1";
			bian6 = "2";
		} else {
			ben6 = "1";
			bian6 = ben6;
		}
		Gua64Bean.Data[] arrData = HexagramUtils.findHexagramPair(liuyaoFragment.activity, TextFormatter.join(ben6, ben5, ben4), TextFormatter.join(ben3, ben2, ben1), TextFormatter.join(bian6, bian5, bian4), TextFormatter.join(bian3, bian2, bian1));
		liuyaoFragment.liuyaoPanLayout.setVisibility(View.GONE);
		liuyaoFragment.scheduleMessage("静气凝神，清除杂念...");
		TaskRunnable task = new TaskRunnable(20, this);
		TextFormatter.runDelayed(liuyaoFragment, task, 1000L);
		// Index 0 of the returned array is taken as the primary hexagram and index 2 as the
		// changed one.
		liuyaoFragment.benGua = arrData[0];
		liuyaoFragment.bianGua = arrData[2];
		// Equal shuzi values mean no line moved, so the changed hexagram's layout and chip are
		// hidden with INVISIBLE, which keeps their space.
		if (liuyaoFragment.benGua.getShuzi().equals(liuyaoFragment.bianGua.getShuzi())) {
			liuyaoFragment.bianLayout.setVisibility(View.INVISIBLE);
			liuyaoFragment.bianChip.setVisibility(View.INVISIBLE);
		} else {
			liuyaoFragment.bianLayout.setVisibility(View.VISIBLE);
			liuyaoFragment.bianChip.setVisibility(View.VISIBLE);
		}
		liuyaoFragment.showHexagrams(liuyaoFragment.benGua, liuyaoFragment.bianGua);
	}
}
