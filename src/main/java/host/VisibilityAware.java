package host;

import android.view.View;

/** A fragment whose views report clicks to it. */
public interface VisibilityAware extends View.OnClickListener {
}
