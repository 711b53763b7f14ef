/*
 * Actions 0 to 5 open the wheel picker for each of the six yao text views. Action 6 opens the VIP
 * pay dialog, 7 shares the content layout, and 8 opens a time dialog preset to now with its result
 * going to DispatchCallback(6, owner). Action 9 and all other values hide the pan layout and
 * select one of the two toggle buttons.
 */
package app.almanac3;

import android.view.View;

import app.ui4.TimeSelectDialog;
import app.ui4.VipPayDialog;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.DispatchCallback;
import com.galbetia.almanac.util.ShareTask;

import java.util.Calendar;

/**
 * One click listener shared by MeihuaResultFragment's tool buttons. The action fixed at
 * construction picks the behaviour.
 */
public final class ToolClickListener implements View.OnClickListener {
    public final int action;

    public ToolClickListener(MeihuaResultFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    public final MeihuaResultFragment owner;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                MeihuaResultFragment.showWheelPicker(owner, owner.yao01Text);
                return;
            case 1:
                MeihuaResultFragment.showWheelPicker(owner, owner.yao02Text);
                return;
            case 2:
                MeihuaResultFragment.showWheelPicker(owner, owner.yao03Text);
                return;
            case 3:
                MeihuaResultFragment.showWheelPicker(owner, owner.yao04Text);
                return;
            case 4:
                MeihuaResultFragment.showWheelPicker(owner, owner.yao05Text);
                return;
            case 5:
                MeihuaResultFragment.showWheelPicker(owner, owner.yao06Text);
                return;
            case 6:
                new VipPayDialog(owner.activity).create().show();
                return;
            case 7:
                new ShareTask(owner.activity,
                        "选好日子就上星辰日历，星辰日历有智慧更懂你！点击下载：http://www.download.example/app.html",
                        owner.contentLayout).execute(new String[]{""});
                return;
            case 8:
                Calendar calendar = Calendar.getInstance();

                // Calendar.MONTH counts from zero, so March is 2 and is passed as 3.
                TimeSelectDialog timeSelectDialog = new TimeSelectDialog(owner.activity, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), 0);
                timeSelectDialog.listener = new DispatchCallback(6, owner);
                timeSelectDialog.create().show();
                return;
            case 9:
                // The toggle cases hide the pan layout and give the chosen button setbtn01 with
                // the theme tint. The other button gets plain setbtn, and the selected flags are
                // set so only the chosen one is selected.
                owner.meihuaPanLayout.setVisibility(View.GONE);
                owner.selectButton.setBackgroundResource(R.drawable.setbtn01);
                owner.selectButton.setTintColor(R.color.theme_color_primary);
                owner.selectButton2.setBackgroundResource(R.drawable.setbtn);

                owner.selectButton.setSelected(true);
                owner.selectButton2.setSelected(false);
                return;
            // Handles every action other than 0 through 9, selecting the second button.
            default:
                owner.meihuaPanLayout.setVisibility(View.GONE);
                owner.selectButton.setBackgroundResource(R.drawable.setbtn);
                owner.selectButton2.setBackgroundResource(R.drawable.setbtn01);
                owner.selectButton2.setTintColor(R.color.theme_color_primary);
                owner.selectButton.setSelected(false);
                owner.selectButton2.setSelected(true);
                return;
        }
    }
}
