/*
 * Maps a wheel index to a field of TimeSelectDialog, with type choosing the field: year, month,
 * day, hour, or minute for any other value. Every change ends with TimeSelectDialog.vibrate.
 */
package app.ui4;

import picker.NumberChangeListener;

public final class NumberPickListener implements NumberChangeListener {
    public final int type;
    public final TimeSelectDialog owner;

    public NumberPickListener(TimeSelectDialog owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onNumberChanged(int index) {
        switch (type) {
            case 0:
                TimeSelectDialog page = owner;
                // The year wheel starts at 1600, so index 0 is 1600 and index 100 is 1700.
                page.year = index + 1600;
                // Year and month changes refresh the leap control and rebuild the day wheel, since
                // both depend on them; day, hour and minute changes do not.
                page.updateLeapVisibility();
                page.updateDayWheel();
                TimeSelectDialog.vibrate(page);
                return;
            case 1:
                TimeSelectDialog page1 = owner;
                page1.month = index + 1;
                page1.updateLeapVisibility();
                page1.updateDayWheel();
                TimeSelectDialog.vibrate(page1);
                return;
            case 2:
                TimeSelectDialog page2 = owner;
                // Day and month are one-based, so index 0 stores 1; hour and minute store the
                // index unchanged.
                page2.day = index + 1;
                TimeSelectDialog.vibrate(page2);
                return;
            case 3:
                TimeSelectDialog page3 = owner;
                page3.hour = index;
                TimeSelectDialog.vibrate(page3);
                return;
            default:
                TimeSelectDialog page4 = owner;
                page4.minute = index;
                TimeSelectDialog.vibrate(page4);
        }
    }
}
