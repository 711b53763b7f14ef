package selector;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for a PictureSelector page (its internals are not public API) that belongs to the main
 * picker page {@link #mainFragment}. No app caller builds the case that uses it.
 */
public class SelectorPage extends Fragment {
    /** The main picker page this page belongs to. */
    public SelectorMainFragment mainFragment;

    public SelectorPage() {
    }

    public SelectorPage(SelectorMainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }
}
