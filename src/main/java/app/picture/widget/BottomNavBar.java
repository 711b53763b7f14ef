package app.picture.widget;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the internals of PictureSelector's BottomNavBar (the library keeps its config,
 * original-image check box and listener private or protected; no app caller builds the case that
 * reads them): the picker's bottom bar with the "original image" check box.
 */
public class BottomNavBar extends RelativeLayout {
    /** The picker settings the bar reads and writes. */
    public static final class Config {
        /** Send the original pictures (not compressed). */
        public boolean C;
        /** The selected items. */
        public final List<Object> h0 = new ArrayList<>();
    }

    /** Listener of the bar. */
    public interface Listener {
        /** The original-image choice changed. */
        void B();

        /** Original image was chosen while nothing is selected yet. */
        void E();
    }

    public final CheckBox c;
    public final Config d;
    /** May be null. */
    public Listener e;

    public BottomNavBar(Context context, Config config) {
        super(context);
        this.d = config;
        this.c = new CheckBox(context);
        addView(c);
    }
}
