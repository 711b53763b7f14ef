package j6;

import android.app.Dialog;
import android.content.Context;

import java.util.function.Consumer;

/** An options picker: the user picks among {@link #options}; submit hands the pick on and closes. */
public class PickerDialog extends Dialog {
    /** The options shown, and after a pick the picked one. */
    public Object options;
    /** Receives the picked option on submit. */
    public Consumer<Object> onSubmit;

    public PickerDialog(Context context) {
        super(context);
    }

    /** Hands {@link #options} to {@link #onSubmit} and closes the picker. */
    public void submit() {
        if (onSubmit != null) {
            onSubmit.accept(options);
        }
        dismiss();
    }
}
