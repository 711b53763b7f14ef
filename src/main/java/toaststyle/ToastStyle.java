package toaststyle;

import android.content.Context;
import android.widget.Toast;

/** How the app's toasts look: builds the toast that shows a text. */
public interface ToastStyle {
    /** A toast (not yet shown) that shows {@code text}. */
    Toast makeToast(Context context, CharSequence text);
}
