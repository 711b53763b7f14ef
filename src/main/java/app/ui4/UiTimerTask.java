/*
 * TimerTask that, on each run on the Timer's thread, gets the activity of the DivinationDialog
 * held as the PopupClickHandler's target and posts a TaskRunnable onto that activity's UI thread.
 */
package app.ui4;

import android.app.Activity;

import app.ui2.TextFormatter;
import popup.task.PopupClickHandler;
import app.star.TaskRunnable;

import java.util.TimerTask;

public final class UiTimerTask extends TimerTask {
    public final PopupClickHandler owner;

    public UiTimerTask(PopupClickHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DivinationDialog divinationDialog = (DivinationDialog) owner.target;
        Activity activity = TextFormatter.getActivity(divinationDialog);
        activity.runOnUiThread(new TaskRunnable(18, this));
    }
}
