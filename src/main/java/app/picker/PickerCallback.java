package app.picker;

import app.base.LoadingDialog;
import app.ui4.ResultCallback2;

/**
 * Callbacks of the age and date pickers. As a ResultCallback2 the date a year/date dialog
 * hands over (onResult4) lands in onDateSelected.
 */
public interface PickerCallback extends ResultCallback2 {
    void setLifeTotalAge(Number age);

    void onDateSelected(LoadingDialog dialog, String date);

    @Override
    default void onResult4(LoadingDialog dialog, String text) {
        onDateSelected(dialog, text);
    }
}
