/*
 * Reconfigures the Liuyao casting screen for whichever of five method chips is checked. Every
 * branch keeps the cast button visible and hides the result panel; chips 2 and 3 show pai02Layout,
 * 4 shows pai04Layout, 5 shows pai05Layout and 1 shows none of them. Chips 1, 4 and 5 bind a
 * RandomDivineClickListener with modes 0, 1 and 2 to the cast button. Chips 2 and 3 instead reset
 * the line views through tempResetYaoViews with 0 or 1 and keep whatever click listener the button
 * already had.
 */
package app.almanac3;

import android.view.View;

import com.google.android.material.chip.ChipGroup;
import com.galbetia.wnl.R;

import app.camera.CommonHelpers;

public final class PaiChipListener implements ChipGroup.OnCheckedChangeListener {
    public final LiuyaoFragment liuyao;

    public PaiChipListener(LiuyaoFragment h) {
        this.liuyao = h;
    }

    @Override
    public final void onCheckedChanged(ChipGroup cg, int checkedId) {
        LiuyaoFragment f = liuyao;
        // Any id not listed, including the one reported when no chip is checked, leaves the screen
        // unchanged.
        switch (checkedId) {
            case R.id.cpPai01:
                f.pai02Layout.setVisibility(View.GONE);
                f.pai04Layout.setVisibility(View.GONE);
                f.pai05Layout.setVisibility(View.GONE);
                f.paipanButton.setVisibility(View.VISIBLE);
                f.liuyaoPanLayout.setVisibility(View.GONE);
                View.OnClickListener listener =
                        new RandomDivineClickListener(this, 0);
                f.paipanButton.setOnClickListener(listener);
                break;
            case R.id.cpPai02:
                f.pai02Layout.setVisibility(View.VISIBLE);
                // Chips 2 and 3 share pai02Layout; chip 2 shows its top bar and start button, chip
                // 3 hides both.
                f.pai02TopLayout.setVisibility(View.VISIBLE);
                f.pai02StartButton.setVisibility(View.VISIBLE);
                f.pai04Layout.setVisibility(View.GONE);
                f.pai05Layout.setVisibility(View.GONE);
                f.paipanButton.setVisibility(View.VISIBLE);
                f.liuyaoPanLayout.setVisibility(View.GONE);
                LiuyaoFragment.tempResetYaoViews(f, 0);
                break;
            case R.id.cpPai03:
                f.pai02Layout.setVisibility(View.VISIBLE);
                f.pai02TopLayout.setVisibility(View.GONE);
                f.pai02StartButton.setVisibility(View.GONE);
                f.pai04Layout.setVisibility(View.GONE);
                f.pai05Layout.setVisibility(View.GONE);
                f.paipanButton.setVisibility(View.VISIBLE);
                LiuyaoFragment.tempResetYaoViews(f, 1);
                f.liuyaoPanLayout.setVisibility(View.GONE);
                break;
            case R.id.cpPai04: {
                f.pai02Layout.setVisibility(View.GONE);
                f.pai04Layout.setVisibility(View.VISIBLE);
                f.pai05Layout.setVisibility(View.GONE);
                f.liuyaoPanLayout.setVisibility(View.GONE);

                // The label joins year, month, day and hour, each followed by its unit character;
                // appendTwoAndSetText adds the minute with "分" and writes the result into
                // selectText.
                StringBuilder sb = new StringBuilder();
                sb.append(f.year).append("年");
                sb.append(f.month).append("月");
                sb.append(f.day).append("日 ");
                sb.append(f.hour).append("时");
                CommonHelpers.appendTwoAndSetText(sb, f.minute, "分", f.selectText);

                // Marks the first of the two selectors as active: selectButton gets setbtn01, the
                // primary tint and the selected state, while select2Button goes back to setbtn and
                // is deselected.
                f.selectButton.setBackgroundResource(R.drawable.setbtn01);
                f.selectButton.setTintColor(R.color.theme_color_primary);

                f.select2Button.setBackgroundResource(R.drawable.setbtn);
                f.selectButton.setSelected(true);
                f.select2Button.setSelected(false);
                f.paipanButton.setVisibility(View.VISIBLE);
                f.paipanButton.setOnClickListener(
                        new RandomDivineClickListener(this, 1));
                break;
            }
            case R.id.cpPai05:
                f.pai02Layout.setVisibility(View.GONE);
                f.pai04Layout.setVisibility(View.GONE);
                f.pai05Layout.setVisibility(View.VISIBLE);
                f.paipanButton.setVisibility(View.VISIBLE);
                f.liuyaoPanLayout.setVisibility(View.GONE);
                // The prompt text is reset each time this chip is checked, replacing any earlier
                // text.
                f.select3Text.setText("点击摇卦");
                f.paipanButton.setOnClickListener(
                        new RandomDivineClickListener(this, 2));
                break;
        }
    }
}
