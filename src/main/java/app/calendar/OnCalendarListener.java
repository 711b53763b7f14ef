/*
 * Callbacks for calendar refreshes and selection changes, reporting whether today is selected.
 */
package app.calendar;

public interface OnCalendarListener {

    void onRefresh();

    public void onSelectionChanged(boolean isToday);

}
