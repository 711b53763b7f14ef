/*
 * Reacts to the user switching between the four chips of a MeihuaResultFragment by showing the
 * matching input panel, hiding the others and the result panel, and rebinding the shared paipan
 * button. Each case replaces the button's click listener, so a press always runs the handler set
 * by the most recently checked chip. The line-picking chip also resets the six line slots and
 * their listeners and clears bianType, so a new selection starts from placeholders. The time chip
 * fills the select text from the owner's stored date fields and marks the first of the two select
 * buttons as chosen.
 */
package app.almanac3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;
import com.galbetia.wnl.R;
import app.camera.CommonHelpers;
import compat.ColorCompat;

public final class ChipCheckListener2 implements ChipGroup.OnCheckedChangeListener {
    /**
     * Fragment whose views and fields every case changes; the listener keeps no state of its own.
     */
    public final MeihuaResultFragment owner;

    public ChipCheckListener2(MeihuaResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
        switch (checkedId) {
            // No input panel is shown here; only the button gets a HomeClickListener with index 0,
            // which receives this listener rather than the fragment.
            case R.id.cpPai01: {
                MeihuaResultFragment o = owner;
                o.pai02Layout.setVisibility(View.GONE);
                o.pai04Layout.setVisibility(View.GONE);
                o.pai05Layout.setVisibility(View.GONE);
                o.paipanButton.setVisibility(View.VISIBLE);
                o.meihuaPanLayout.setVisibility(View.GONE);
                o.paipanButton.setOnClickListener(new HomeClickListener(this, 0));
                return;
            }
            case R.id.cpPai03: {
                MeihuaResultFragment o = owner;
                o.pai02Layout.setVisibility(View.VISIBLE);
                o.pai04Layout.setVisibility(View.GONE);
                o.pai05Layout.setVisibility(View.GONE);
                o.paipanButton.setVisibility(View.VISIBLE);
                // Each of the six line labels goes back to the same placeholder text and default
                // colour, clearing whatever an earlier pass through this chip showed.
                o.yao01Text.setText("未选择");
                o.yao02Text.setText("未选择");
                o.yao03Text.setText("未选择");
                o.yao04Text.setText("未选择");
                o.yao05Text.setText("未选择");
                o.yao06Text.setText("未选择");
                o.yao01Text.setTextColor(ColorCompat.getColor(o.getContext(), R.color.txtcolor));
                o.yao02Text.setTextColor(ColorCompat.getColor(o.getContext(), R.color.txtcolor));
                o.yao03Text.setTextColor(ColorCompat.getColor(o.getContext(), R.color.txtcolor));
                o.yao04Text.setTextColor(ColorCompat.getColor(o.getContext(), R.color.txtcolor));
                o.yao05Text.setTextColor(ColorCompat.getColor(o.getContext(), R.color.txtcolor));
                o.yao06Text.setTextColor(ColorCompat.getColor(o.getContext(), R.color.txtcolor));
                o.bianType = 0;
                // Click listeners take indices 0 to 5 from yao01 down to yao06, whereas the check
                // listeners below run the other way: yao06Check gets 0 and yao01Check gets 5.
                o.yao01Text.setOnClickListener(new ToolClickListener(o, 0));
                o.yao02Text.setOnClickListener(new ToolClickListener(o, 1));
                o.yao03Text.setOnClickListener(new ToolClickListener(o, 2));
                o.yao04Text.setOnClickListener(new ToolClickListener(o, 3));
                o.yao05Text.setOnClickListener(new ToolClickListener(o, 4));
                o.yao06Text.setOnClickListener(new ToolClickListener(o, 5));
                o.yao06Check.setOnCheckedChangeListener(new ModeCheckListener(o, 0));
                o.yao05Check.setOnCheckedChangeListener(new ModeCheckListener(o, 1));
                o.yao04Check.setOnCheckedChangeListener(new ModeCheckListener(o, 2));
                o.yao03Check.setOnCheckedChangeListener(new ModeCheckListener(o, 3));
                o.yao02Check.setOnCheckedChangeListener(new ModeCheckListener(o, 4));
                o.yao01Check.setOnCheckedChangeListener(new ModeCheckListener(o, 5));
                // In this mode, submitting goes through HexagramSubmitListener on the fragment
                // instead of the HomeClickListener that the other three chips use.
                o.paipanButton.setOnClickListener(new HexagramSubmitListener(o));
                o.meihuaPanLayout.setVisibility(View.GONE);
                return;
            }
            case R.id.cpPai04: {
                MeihuaResultFragment o = owner;
                o.pai02Layout.setVisibility(View.GONE);
                o.pai04Layout.setVisibility(View.VISIBLE);
                o.pai05Layout.setVisibility(View.GONE);
                o.meihuaPanLayout.setVisibility(View.GONE);
                // With the fields 3, 4, 5 and 6, the builder holds 3年4月5日 6时 before the helper
                // adds the minutes part and sets selectText.
                StringBuilder sb = new StringBuilder();
                sb.append(o.years);
                sb.append("年");
                sb.append(o.months);
                sb.append("月");
                sb.append(o.days);
                sb.append("日 ");
                sb.append(o.hours);
                sb.append("时");
                TextView selectText = o.selectText;
                CommonHelpers.appendTwoAndSetText(sb, o.minutes, "分", selectText);
                // The first select button gets the highlighted background, tint and selected state
                // while the second is reset, so this chip always opens with that button active.
                o.selectButton.setBackgroundResource(R.drawable.setbtn01);
                o.selectButton.setTintColor(R.color.theme_color_primary);
                o.selectButton2.setBackgroundResource(R.drawable.setbtn);
                o.selectButton.setSelected(true);
                o.selectButton2.setSelected(false);
                o.paipanButton.setVisibility(View.VISIBLE);
                o.paipanButton.setOnClickListener(new HomeClickListener(this, 1));
                return;
            }
            case R.id.cpPai05: {
                MeihuaResultFragment o = owner;
                o.pai02Layout.setVisibility(View.GONE);
                o.pai04Layout.setVisibility(View.GONE);
                o.pai05Layout.setVisibility(View.VISIBLE);
                o.paipanButton.setVisibility(View.VISIBLE);
                o.meihuaPanLayout.setVisibility(View.GONE);
                o.paipanButton.setOnClickListener(new HomeClickListener(this, 2));
                return;
            }
            // Any other id changes nothing, leaving the panels and button listener from the last
            // handled chip in place.
            default:
                return;
        }
    }
}
