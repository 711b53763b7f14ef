package picker;

import com.galbetia.wnl.astrology.ui.HomeYijiFragment;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import app.ui4.OnDateTimeSetListener;

/**
 * Result of the date picker of the home calendar (kind 22): the calendar moves to the picked
 * day. A lunar pick (type 1, leap month allowed) is first turned into its solar date; the page
 * remembers which calendar the picker was last used in.
 */
public final class TimePickerCallback implements OnDateTimeSetListener {
    public final int kind;
    public final Object target;

    public TimePickerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDateTimeSet(int type, int year, int month, int day, int hour, boolean leapMonth) {
        Solar solar = type == 1
                ? Lunar.fromYmd(year, leapMonth ? -month : month, day).getSolar()
                : Solar.fromYmd(year, month, day);
        HomeYijiFragment fragment = (HomeYijiFragment) target;
        fragment.timePickerType = type;
        fragment.updateCalendarTo(solar.getYear(), solar.getMonth(), solar.getDay());
    }
}
