/*
 * Handles three buttons of the six-line divination screen, chosen by id. Id 0 casts at random,
 * stores the primary and changed hexagrams on LiuyaoFragment, then derives moving-line markers by
 * comparing their shuzi strings. Id 1 casts from the date of whichever select button is selected,
 * once its text is filled. Any other id checks TimeAndVipUtil.isFreeActivation, then either offers
 * the VIP dialog or opens a DivinationDialog.
 */
package app.almanac3;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.camera.CommonHelpers;
import app.data.HexagramUtils;
import app.ui2.TextFormatter;
import app.ui4.DivinationDialog;
import app.ui4.VipPayDialog;
import app.work.migration.ToastUtil;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.Gua64Bean;
import com.galbetia.wnl.astrology.ui.MultiCallback;
import com.galbetia.almanac.util.TimeAndVipUtil;

import java.util.Random;

public final class RandomDivineClickListener implements View.OnClickListener {
	public final int id;
	public final PaiChipListener fragment;

	public RandomDivineClickListener(PaiChipListener divinationFragment, int id) {
		this.id = id;
		this.fragment = divinationFragment;
	}

	public final void onClick(View view) {
		switch (this.id) {
			case 0:
				LiuyaoFragment liuyaoFragment = this.fragment.liuyao;
				liuyaoFragment.benMoving1Text.setText("");
				liuyaoFragment.benMoving2Text.setText("");
				liuyaoFragment.benMoving3Text.setText("");
				liuyaoFragment.benMoving4Text.setText("");
				liuyaoFragment.benMoving5Text.setText("");
				liuyaoFragment.benMoving6Text.setText("");
				// Each nextInt(2) + 1 gives "1" or "2". The twelve draws are independent, so the
				// changed hexagram is not built from the primary one and may differ in any line.
				String digit1 = "" + (new Random().nextInt(2) + 1);
				String digit2 = "" + (new Random().nextInt(2) + 1);
				String digit3 = "" + (new Random().nextInt(2) + 1);
				String digit4 = "" + (new Random().nextInt(2) + 1);
				String digit5 = "" + (new Random().nextInt(2) + 1);
				String digit6 = "" + (new Random().nextInt(2) + 1);
				String digit7 = "" + (new Random().nextInt(2) + 1);
				String digit8 = "" + (new Random().nextInt(2) + 1);
				String digit9 = "" + (new Random().nextInt(2) + 1);
				String digit10 = "" + (new Random().nextInt(2) + 1);
				String digit11 = "" + (new Random().nextInt(2) + 1);
				String digit12 = "" + (new Random().nextInt(2) + 1);
				// Digits 1 to 6 build the primary hexagram's two keys and digits 7 to 12 the
				// changed one's, in the argument order CoinDivineClickListener also uses.
				Gua64Bean.Data[] guaPair = HexagramUtils.findHexagramPair(liuyaoFragment.activity, TextFormatter.join(digit1, digit2, digit3), TextFormatter.join(digit4, digit5, digit6), TextFormatter.join(digit7, digit8, digit9), TextFormatter.join(digit10, digit11, digit12));
				liuyaoFragment.liuyaoPanLayout.setVisibility(View.GONE);
				liuyaoFragment.scheduleMessage("静气凝神，清除杂念...");
				TextFormatter.runDelayed(liuyaoFragment, new ResultUpdater(liuyaoFragment, 2), 1000L);
				liuyaoFragment.benGua = guaPair[0];
				liuyaoFragment.bianGua = guaPair[2];
				if (liuyaoFragment.benGua.getShuzi().equals(liuyaoFragment.bianGua.getShuzi())) {
					liuyaoFragment.bianLayout.setVisibility(View.INVISIBLE);
					liuyaoFragment.bianChip.setVisibility(View.INVISIBLE);
				} else {
					liuyaoFragment.bianLayout.setVisibility(View.VISIBLE);
					liuyaoFragment.bianChip.setVisibility(View.VISIBLE);
				}
				String benShuzi = liuyaoFragment.benGua.getShuzi();
				String bianShuzi = liuyaoFragment.bianGua.getShuzi();
				if (!benShuzi.substring(0, 1).equals(bianShuzi.substring(0, 1))) {
					if (benShuzi.substring(0, 1).equals("1")) {
						liuyaoFragment.benMoving6Text.setText("0");
					} else {
						liuyaoFragment.benMoving6Text.setText("X");
					}
				} else {
					liuyaoFragment.benMoving6Text.setText("");
				}
				if (!benShuzi.substring(1, 2).equals(bianShuzi.substring(1, 2))) {
					if (benShuzi.substring(1, 2).equals("1")) {
						liuyaoFragment.benMoving5Text.setText("0");
					} else {
						liuyaoFragment.benMoving5Text.setText("X");
					}
				} else {
					liuyaoFragment.benMoving5Text.setText("");
				}
				if (!benShuzi.substring(2, 3).equals(bianShuzi.substring(2, 3))) {
					if (benShuzi.substring(2, 3).equals("1")) {
						liuyaoFragment.benMoving4Text.setText("0");
					} else {
						liuyaoFragment.benMoving4Text.setText("X");
					}
				} else {
					liuyaoFragment.benMoving4Text.setText("");
				}
				if (!benShuzi.substring(3, 4).equals(bianShuzi.substring(3, 4))) {
					if (benShuzi.substring(3, 4).equals("1")) {
						liuyaoFragment.benMoving3Text.setText("0");
					} else {
						liuyaoFragment.benMoving3Text.setText("X");
					}
				} else {
					liuyaoFragment.benMoving3Text.setText("");
				}
				if (!benShuzi.substring(4, 5).equals(bianShuzi.substring(4, 5))) {
					if (benShuzi.substring(4, 5).equals("1")) {
						liuyaoFragment.benMoving2Text.setText("0");
					} else {
						liuyaoFragment.benMoving2Text.setText("X");
					}
				} else {
					liuyaoFragment.benMoving2Text.setText("");
				}
				if (!benShuzi.substring(5, 6).equals(bianShuzi.substring(5, 6))) {
					if (benShuzi.substring(5, 6).equals("1")) {
						liuyaoFragment.benMoving1Text.setText("0");
					} else {
						liuyaoFragment.benMoving1Text.setText("X");
					}
				} else {
					liuyaoFragment.benMoving1Text.setText("");
				}
				liuyaoFragment.showHexagrams(liuyaoFragment.benGua, liuyaoFragment.bianGua);
				return;
			case 1:
				PaiChipListener divinationFragment = this.fragment;
				// The first select button casts with the fragment's year, month, day and hour
				// fields. An empty date text stops with the "请输入日期" toast.
				if (divinationFragment.liuyao.selectButton.isSelected()) {
					if (TextUtils.isEmpty(divinationFragment.liuyao.selectText.getText().toString())) {
						ToastUtil.show("请输入日期");
						return;
					} else {
						LiuyaoFragment liuyaoActivity = divinationFragment.liuyao;
						LiuyaoFragment.castHexagram(liuyaoActivity, liuyaoActivity.year, liuyaoActivity.month, liuyaoActivity.day, liuyaoActivity.hour);
						return;
					}
				} else if (divinationFragment.liuyao.select2Button.isSelected()) {
					if (TextUtils.isEmpty(divinationFragment.liuyao.select2Text.getText().toString())) {
						ToastUtil.show("请输入日期");
						return;
					} else {
						TextView textView = divinationFragment.liuyao.select2Text;
						CommonHelpers.appendTwoAndSetText(new StringBuilder().append(divinationFragment.liuyao.defaultYear).append("年").append(divinationFragment.liuyao.defaultMonth).append("月").append(divinationFragment.liuyao.defaultDay).append("日 ").append(divinationFragment.liuyao.defaultHour).append("时"), divinationFragment.liuyao.defaultMinute, "分", textView);
						LiuyaoFragment liuyaoActivity = divinationFragment.liuyao;
						LiuyaoFragment.castHexagram(liuyaoActivity, liuyaoActivity.defaultYear, liuyaoActivity.defaultMonth, liuyaoActivity.defaultDay, liuyaoActivity.defaultHour);
						return;
					}
				} else {
					// With neither select button selected, the click does nothing.
					return;
				}
			default:
				// Without free activation the user gets the members-only toast and a VipPayDialog.
				// Otherwise both select buttons get the setbtn background again, and a
				// DivinationDialog opens with a MultiCallback of code 5 as its listener.
				if (!TimeAndVipUtil.isFreeActivation()) {
					ToastUtil.show("此功能会员专享");
					new VipPayDialog(this.fragment.liuyao.activity).build().show();
					return;
				} else {
					this.fragment.liuyao.selectButton.setBackgroundResource(R.drawable.setbtn);
					this.fragment.liuyao.select2Button.setBackgroundResource(R.drawable.setbtn);
					DivinationDialog divinationDialog = new DivinationDialog(this.fragment.liuyao.activity);
					divinationDialog.listener = new MultiCallback(5, this);
					divinationDialog.build().show();
					return;
				}
		}
	}
}
