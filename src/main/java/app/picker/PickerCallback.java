package app.picker;

import app.base.LoadingDialog;

/**
 * Callbacks of the age, direction and date pickers.
 */
public interface PickerCallback {
    void setLifeTotalAge(Number age);
    void onDateSelected(LoadingDialog dialog, String date);
}
