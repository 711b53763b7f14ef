package presenter;

/**
 * The presenter of a screen: it holds the screen's logic and data loading; the fragment keeps it
 * in {@code BaseFragment.presenter}. It declares no members of its own.
 */
public interface Presenter {
}
