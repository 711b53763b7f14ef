package k6;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galbetia.wnl.astrology.ui.MultiCallback;

/** A field showing a date; tapping its OK button submits the picker that {@link #listener} holds. */
public class DateField extends TextView {
    /** The listener whose target is the picker this field belongs to; null for none. */
    public MultiCallback listener;

    public DateField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
