package app.ui4;

import app.base.LoadingDialog;

/**
 * Called with the dialog and the formatted date once a date is picked; as a ResultCallback2 the
 * date a dialog hands over (onResult4) lands in onDatePicked.
 */
public interface DatePickedListener extends ResultCallback2 {
    void onDatePicked(LoadingDialog dialog, String date);

    @Override
    default void onResult4(LoadingDialog dialog, String text) {
        onDatePicked(dialog, text);
    }
}
