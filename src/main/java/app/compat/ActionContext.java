package app.compat;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * An accessibility action body (AccessibilityViewCommand): perform(view, arguments).
 */
public interface ActionContext extends AccessibilityViewCommand {
}
