package listing;

import android.content.Context;
import android.widget.BaseAdapter;

/** Base of the app's simple list adapters: keeps the context that their rows and dialogs use. */
public abstract class ListingAdapter extends BaseAdapter {
    public final Context context;

    protected ListingAdapter(Context context) {
        this.context = context;
    }
}
