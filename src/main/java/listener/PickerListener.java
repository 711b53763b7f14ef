package listener;

import com.galbetia.wnl.astrology.ui.AcMyDetail2;

import app.ui4.OnDateTimeSetListener;

/**
 * Listener of a date-time picker, built as {@code new PickerListener(kind, owner)}. Kind 15: the
 * birth time of the profile page {@link AcMyDetail2}. The picked time is shown as
 * "公历1990年5月1日12时" (or "农历…", with "闰月" for a leap month), kept on the page and saved as
 * the user's birthday.
 */
public final class PickerListener implements OnDateTimeSetListener {
    public final int kind;
    public final Object owner;

    public PickerListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onDateTimeSet(int type, int year, int month, int day, int hour, boolean leapMonth) {
        if (kind != 15) {
            throw new IllegalStateException("PickerListener kind " + kind + " is not defined");
        }
        AcMyDetail2 page = (AcMyDetail2) owner;
        boolean lunar = type == 1;
        page.isLunar = lunar ? 1 : 0;
        page.birthYear = String.valueOf(year);
        page.birthMonth = String.valueOf(month);
        page.birthDay = String.valueOf(day);
        page.birthHour = String.valueOf(hour);
        String text = (lunar ? "农历" : "公历") + year + "年" + month + (lunar && leapMonth ? "闰月" : "月") + day + "日" + hour + "时";
        page.birthText = text;
        page.birthView.setText(text);
        AcMyDetail2.updateUserField(page, "", text);
    }
}
