package actionbar;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Stand-in for AppCompat's private PanelFeatureState: one window panel (feature) and the menu it
 * shows. AppCompat's delegate internals are private and no app caller builds the case that uses it.
 */
public class PanelState {

    /** The window feature of the panel (such as Window.FEATURE_OPTIONS_PANEL). */
    public final int featureId;
    /** The menu shown in the panel, or null. */
    public MenuBuilder menu;
    /** Whether the panel is open. */
    public boolean isOpen;

    public PanelState(int featureId) {
        this.featureId = featureId;
    }
}
