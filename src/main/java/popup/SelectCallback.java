package popup;

import com.galbetia.wnl.astrology.ui.EventAddClickListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Choice made in a list pop-up. Kind 7: a suggested title picked on the add-anniversary screen
 * becomes the event's name, with the cursor after it.
 */
public final class SelectCallback implements OnSelectListener {

    public final int kind;
    public final Object target;

    public SelectCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSelect(int position, String text) {
        if (kind != 7) {
            throw new IllegalStateException("SelectCallback kind " + kind + " has no choice handler");
        }
        EventAddClickListener listener = (EventAddClickListener) target;
        listener.event.eventEdit.setText(text);
        listener.event.eventEdit.setSelection(text.length());
    }
}
