/*
 * Handles taps on one of four date tabs in the share dialog: the constructor fixes which tab this
 * listener serves and the four dates shown, and onClick relabels all four tabs, marks the chosen
 * one with a check and asks the dialog to rebind its day details for that date. The first tab is
 * always available. The other three go ahead only when the free-activation check succeeds;
 * otherwise a members-only toast appears and nothing on screen changes.
 */
package app.ui4;

import android.view.View;

import app.work.migration.ToastUtil;
import com.nlf.calendar.Solar;
import com.galbetia.almanac.util.TimeAndVipUtil;

public final class DateClickListener implements View.OnClickListener {
    /**
     * Index of the tab this listener serves: 0 is the first date, 1 and 2 the next two, and any
     * other value falls to the fourth-date branch.
     */
    public final int mode;
    public final ShareDialog3 owner;
    public final Solar firstDate;
    public final Solar secondDate;
    public final Solar thirdDate;
    public final Solar fourthDate;

    public DateClickListener(ShareDialog3 owner, Solar firstDate, Solar secondDate, Solar thirdDate, Solar fourthDate, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.firstDate = firstDate;
        this.secondDate = secondDate;
        this.thirdDate = thirdDate;
        this.fourthDate = fourthDate;
    }

    @Override
    public final void onClick(View view) {
        // Each branch rewrites all four labels, not just the tapped one, so the check mark moves
        // off whichever tab held it before. A label is month, dash, day, then the weekday text,
        // e.g. month 3 and day 5 give "3-5日周" followed by the weekday.
        switch (mode) {
            case 0:
                // 第一天
                owner.timeTextToday.setText(firstDate.getMonth() + "-" + firstDate.getDay() + "日周" + firstDate.getWeekInChinese() + " ✓");
                owner.timeTextTomorrow.setText(secondDate.getMonth() + "-" + secondDate.getDay() + "日周" + secondDate.getWeekInChinese());
                owner.timeTextDayAfter.setText(thirdDate.getMonth() + "-" + thirdDate.getDay() + "日周" + thirdDate.getWeekInChinese());
                owner.timeTextFourth.setText(fourthDate.getMonth() + "-" + fourthDate.getDay() + "日周" + fourthDate.getWeekInChinese());
                // bindDayInfo receives the chosen date in the form toYmd produces, so the dialog
                // reloads its day content only after the labels are set.
                owner.bindDayInfo(firstDate.toYmd());
                break;
            case 1:
                // 第二天
                if (!TimeAndVipUtil.isFreeActivation()) {
                    ToastUtil.show("会员专享");
                    return;
                } else {
                    owner.timeTextToday.setText(firstDate.getMonth() + "-" + firstDate.getDay() + "日周" + firstDate.getWeekInChinese());
                    owner.timeTextTomorrow.setText(secondDate.getMonth() + "-" + secondDate.getDay() + "日周" + secondDate.getWeekInChinese() + " ✓");
                    owner.timeTextDayAfter.setText(thirdDate.getMonth() + "-" + thirdDate.getDay() + "日周" + thirdDate.getWeekInChinese());
                    owner.timeTextFourth.setText(fourthDate.getMonth() + "-" + fourthDate.getDay() + "日周" + fourthDate.getWeekInChinese());
                    owner.bindDayInfo(secondDate.toYmd());
                }
                break;
            case 2:
                // 第三天
                if (!TimeAndVipUtil.isFreeActivation()) {
                    ToastUtil.show("会员专享");
                    return;
                } else {
                    owner.timeTextToday.setText(firstDate.getMonth() + "-" + firstDate.getDay() + "日周" + firstDate.getWeekInChinese());
                    owner.timeTextTomorrow.setText(secondDate.getMonth() + "-" + secondDate.getDay() + "日周" + secondDate.getWeekInChinese());
                    owner.timeTextDayAfter.setText(thirdDate.getMonth() + "-" + thirdDate.getDay() + "日周" + thirdDate.getWeekInChinese() + " ✓");
                    owner.timeTextFourth.setText(fourthDate.getMonth() + "-" + fourthDate.getDay() + "日周" + fourthDate.getWeekInChinese());
                    owner.bindDayInfo(thirdDate.toYmd());
                }
                break;
            // default covers mode 3 and any other value passed to the constructor.
            default:
                // 第四天
                if (!TimeAndVipUtil.isFreeActivation()) {
                    ToastUtil.show("会员专享");
                    return;
                } else {
                    owner.timeTextToday.setText(firstDate.getMonth() + "-" + firstDate.getDay() + "日周" + firstDate.getWeekInChinese());
                    owner.timeTextTomorrow.setText(secondDate.getMonth() + "-" + secondDate.getDay() + "日周" + secondDate.getWeekInChinese());
                    owner.timeTextDayAfter.setText(thirdDate.getMonth() + "-" + thirdDate.getDay() + "日周" + thirdDate.getWeekInChinese());
                    owner.timeTextFourth.setText(fourthDate.getMonth() + "-" + fourthDate.getDay() + "日周" + fourthDate.getWeekInChinese() + " ✓");
                    owner.bindDayInfo(fourthDate.toYmd());
                }
                break;
        }
    }
}
