/*
 * Result callback that fills a PermissionDialog's adapter with the Gua64Bean data list once a
 * request succeeds. Errors are ignored and leave the list as it was.
 */
package app.ui4;

import android.app.Activity;

import com.galbetia.wnl.model.Gua64Bean;

import callback.ResultCallback;
import error.ErrorInfo;
import theme.PermissionDialog;

import java.util.ArrayList;

public final class GuaCallback implements ResultCallback {
    @Override public final void onSuccess(Object arg) {
        // When the activity is missing or finishing, the result is dropped instead of being pushed
        // into its views.
        if(activity != null && !activity.isFinishing()) {
            Gua64Bean bean = (Gua64Bean)arg;
            if(bean != null) {
                ArrayList<Gua64Bean.Data> data = bean.getData();
                // A null or empty list keeps the items already shown instead of clearing them.
                if(data != null && data.size() > 0) {
                    // owner.adapter must be a GuaAdapter, or the cast fails.
                    GuaAdapter adapter = (GuaAdapter)owner.adapter;
                    adapter.setItems(data);
                }
            }
        }
    }
    @Override public final void onError(ErrorInfo err) {}
    
    public final PermissionDialog owner;
    public final Activity activity;
    
    public GuaCallback(PermissionDialog owner, Activity a) {
        this.owner = owner;
        activity = a;
    }
}
