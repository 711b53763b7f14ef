/*
 * On any editor action from the view it is attached to, reloads the VIP lucky-day list via
 * refreshList and returns true, so the action is always reported as handled.
 */
package app.almanac2;

import android.view.KeyEvent;
import android.widget.TextView;

import com.galbetia.wnl.ui.wnl.yiji.ActivityJiriDetailVip;

public final class SearchActionListener implements TextView.OnEditorActionListener {

    public final ActivityJiriDetailVip activity;

    public SearchActionListener(ActivityJiriDetailVip activity){
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView tv, int id, KeyEvent event) {
        String[] eventNames = ActivityJiriDetailVip.EVENT_NAMES;
        activity.refreshList();
        return true;
    }
}
