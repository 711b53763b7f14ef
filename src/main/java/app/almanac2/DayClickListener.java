package app.almanac2;

import android.app.AlertDialog;
import android.view.View;

import com.galbetia.almanac.util.AppUtils;

import bazi.DayReport;

/**
 * Click on a day of a date-picking list. Kind 0: a scored day of the professional date
 * selection ({@link VipDayViewHolder}, payload its {@link DayReport}) shows the whole report:
 * the total, the comment and the six partial scores with their reasons.
 */
public final class DayClickListener implements View.OnClickListener {
    public final int kind;
    public final Object holder;
    public final Object payload;

    public DayClickListener(int kind, Object holder, Object payload) {
        this.kind = kind;
        this.holder = holder;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        DayReport day = (DayReport) payload;
        new AlertDialog.Builder(view.getContext())
                .setTitle(day.solarDay.toYmd() + " 择日评分")
                .setMessage(AppUtils.fromHtml(day.toString()))
                .setPositiveButton("确定", null)
                .show();
    }
}
