package app.main;

import app.ui4.AddTodoDialog;
import app.wheel.dialog.OnDateTimePickedListener;

/**
 * Picker results of the to-do dialog (kind 9): the picked date and time become the start time
 * shown by the AddTodoDialog ({@code timeText}, in its "yyyy-MM-dd H:mm" form).
 */
public final class ActionDispatcher implements OnDateTimePickedListener {

    public final int kind;
    public final Object target;

    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDateTimePicked(int year, int month, int day, int hour, int minute, int second) {
        if (kind != 9) {
            throw new IllegalStateException("ActionDispatcher kind " + kind + " takes no date");
        }
        AddTodoDialog dialog = (AddTodoDialog) target;
        dialog.timeText = String.format(dialog.timeFormat, year, month, day, hour, minute);
        dialog.timeView.setText(dialog.timeText);
    }
}
