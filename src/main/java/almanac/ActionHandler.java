package almanac;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.ui.CalendarFragment;

import app.ui4.TimeSelectListener;

/**
 * Date-time listener of a chart screen, told apart by {@link #kind}. 25: the ziwei chart
 * ({@link CalendarFragment}) is drawn again for the picked birth date and time (a 农历 pick as its solar day).
 */
public final class ActionHandler implements TimeSelectListener {
    public final int kind;
    public final Object target;

    public ActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDateTimeChanged(int mode, int year, int month, int day, int hour, int minute, boolean leapMonth) {
        if (kind == 25) {
            CalendarFragment fragment = (CalendarFragment) target;
            if (mode != 0) { // a 农历 pick (leapMonth: in the leap month) is charted as its solar day
                String[] solar = AppUtils.normalizeDate(year + "-" + month + "-" + day, leapMonth).split("-");
                year = Integer.parseInt(solar[0]);
                month = Integer.parseInt(solar[1]);
                day = Integer.parseInt(solar[2]);
            }
            fragment.birthYear = String.valueOf(year);
            fragment.birthMonth = String.valueOf(month);
            fragment.birthDay = String.valueOf(day);
            fragment.birthHour = String.valueOf(hour);
            fragment.birthMinute = String.valueOf(minute);
            fragment.solarDate = String.format("%04d-%02d-%02d", year, month, day);
            fragment.shichenIndex = AppUtils.shichenIndexOf(hour);
            fragment.calculateChart();
        }
    }
}
