package app.ui4;

import app.base.LoadingDialog;

/**
 * Called with the dialog and the formatted date once a date is picked.
 */
public interface DatePickedListener {
    void onDatePicked(LoadingDialog dialog, String date);
}
