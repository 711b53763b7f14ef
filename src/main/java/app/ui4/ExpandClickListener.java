/*
 * Shared click handler for SignDialog whose behavior is fixed by the action code given at
 * construction. Code 0 opens the bazi chart page in the dialog's activity, and any other value
 * toggles the zodiac fortune panel open or closed.
 */
package app.ui4;

import android.view.View;

import app.ui2.TextFormatter;

import com.galbetia.almanac.util.AdNavigator;

public final class ExpandClickListener
        implements View.OnClickListener {

    public final int action;
    public final SignDialog target;

    public ExpandClickListener(SignDialog signDialog, int action) {
        this.action = action;
        this.target = signDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AdNavigator.openNormalPage(TextFormatter.getActivity(this.target), "八字排盘");
                return;
            default:
                SignDialog signDialog = this.target;
                // The button's own label is the toggle state: if it reads the expand text, it is
                // switched to the collapse text and the panel is shown, otherwise the reverse.
                // Changing either string in one place only would break the toggle.
                if (signDialog.zodiacView.getText().toString().equals("展开生肖运势")) {
                    signDialog.zodiacView.setText("收起生肖运势");
                    signDialog.zodiacRelativeLayout.setVisibility(View.VISIBLE);
                } else {
                    signDialog.zodiacView.setText("展开生肖运势");
                    signDialog.zodiacRelativeLayout.setVisibility(View.GONE);
                }
        }
    }
}
