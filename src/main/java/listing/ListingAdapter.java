package listing;

import android.app.Activity;
import android.widget.BaseAdapter;

/** Base of the app's simple list adapters: keeps the activity that their rows and dialogs use. */
public abstract class ListingAdapter extends BaseAdapter {
    public final Activity context;

    protected ListingAdapter(Activity context) {
        this.context = context;
    }
}
