package view;

import androidx.core.view.OnApplyWindowInsetsListener;

/**
 * Listener for the window insets a view gets (see ViewCompat.setOnApplyWindowInsetsListener);
 * it returns the insets left for the view's children.
 */
public interface InsetsListener extends OnApplyWindowInsetsListener {
}
