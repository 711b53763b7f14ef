package defaultstyle;

import android.content.Context;
import android.widget.Toast;

import toaststyle.ToastStyle;

/** The system toast: short, or long for a text of more than 20 characters. */
public final class DefaultToastStyle implements ToastStyle {
    @Override
    public Toast makeToast(Context context, CharSequence text) {
        return Toast.makeText(context, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }
}
