package click;

import android.view.View;

/**
 * A click listener that belongs to an owner (such as a GoodNameSetupTask) and passes clicks on
 * to a delegate listener; callbacks read the owner back from it.
 */
public class ClickWrapper implements View.OnClickListener {

    /** The object this listener belongs to. */
    public final Object owner;
    /** Where clicks go, or null. */
    public final View.OnClickListener delegate;

    public ClickWrapper(Object owner, View.OnClickListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        if (delegate != null) {
            delegate.onClick(v);
        }
    }
}
