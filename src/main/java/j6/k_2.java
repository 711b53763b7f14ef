package j6;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the internals of PictureSelector's preview fragment (the library keeps them
 * private; no app caller builds the cases that read them): the views that fade with the zoom and
 * how the preview closes.
 */
public class k_2 extends Fragment {
    /** Views (title bar, bottom bar...) that fade with the background. */
    public final List<View> F = new ArrayList<>();
    /** Opened as an external preview (not from the picker). */
    public boolean u;
    /** The preview zooms from and back to the thumbnail. */
    public boolean magicalEffect;

    /** Whether the preview has the zoom effect. */
    public boolean U() {
        return magicalEffect;
    }

    /** Closes the whole picker screen. */
    public void B() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** Closes this preview and goes back to the previous page. */
    public void x() {
        if (isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    }
}
