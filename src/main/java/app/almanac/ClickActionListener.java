/*
 * Handles clicks for two actions chosen by type: 0 opens the AcWnlSc screen for the owner
 * fragment's date, and every other value opens a fixed web page of folk tools through AdNavigator.
 */
package app.almanac;

import android.content.Intent;
import android.view.View;

import com.galbetia.wnl.astrology.ui.AcWnlSc;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;

public final class ClickActionListener implements View.OnClickListener {
    public final int type;
    public final AlmanacFragment owner;

    public ClickActionListener(AlmanacFragment fragment, int type) {
        this.type = type;
        owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                // Plain string equality with today's date, so for today no selectTime extra is
                // sent.
                if (owner.dateString.equals(AppUtils.getTodayDate())) {
                    Intent intent = new Intent();
                    intent.setClass(owner.activity, AcWnlSc.class);
                    owner.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    // Other dates pass the date string with "-00-00" appended as selectTime.
                    intent.putExtra("selectTime", owner.dateString+"-00-00");
                    intent.setClass(owner.activity, AcWnlSc.class);
                    owner.startActivity(intent);
                }
                break;
            default:
                AdNavigator.openWebUrl(owner.activity, "http://h5.almanac.example:8091/psytest/list.html?type=2", "民俗常用工具");
                break;
        }
    }

}
