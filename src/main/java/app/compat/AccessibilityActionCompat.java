/*
 * Wraps a platform AccessibilityNodeInfo.AccessibilityAction together with an action id, an
 * optional AccessibilityViewCommand and an optional argument class. The static initializer builds
 * one instance per standard action when the class loads, keeping nine of them in public static
 * fields. The older ids are single-bit values wrapped in a new AccessibilityAction, while newer
 * ones reuse the framework's own AccessibilityAction constant when the running API level has it
 * and otherwise fall back to the same wrapping. Equality and hashing depend only on the wrapped
 * action.
 */
package app.compat;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class AccessibilityActionCompat {
    public static final AccessibilityActionCompat clickAction;
    public static final AccessibilityActionCompat scrollForwardAction;
    public static final AccessibilityActionCompat scrollBackwardAction;
    public static final AccessibilityActionCompat expandAction;
    public static final AccessibilityActionCompat collapseAction;
    public static final AccessibilityActionCompat dismissAction;
    public static final AccessibilityActionCompat scrollUpAction;
    public static final AccessibilityActionCompat scrollDownAction;
    public static final AccessibilityActionCompat setProgressAction;
    /**
     * Typed as Object but always an AccessibilityNodeInfo.AccessibilityAction after construction,
     * since a null argument is replaced; getId casts it back.
     */
    public final Object action;
    /**
     * The actionId passed to the constructor; getId does not read this field but asks the wrapped
     * action.
     */
    public final int id;
    /**
     * Null for every instance the static initializer creates; only the five-argument constructor
     * can set it.
     */
    public final AccessibilityViewCommand command;
    /**
     * Class of the arguments object for actions that take one, e.g. MoveAtGranularityArguments for
     * ids 256 and 512; null for actions without arguments.
     */
    public final Class viewType;

    static {
        // Ids 1 through 2097152 are the single-bit AccessibilityNodeInfo ACTION_* values, each
        // wrapped in a new AccessibilityAction with a null label.
        new AccessibilityActionCompat(1, (String) null);
        new AccessibilityActionCompat(2, (String) null);
        new AccessibilityActionCompat(4, (String) null);
        new AccessibilityActionCompat(8, (String) null);
        // 16 is ACTION_CLICK; 4096 and 8192 below are ACTION_SCROLL_FORWARD and
        // ACTION_SCROLL_BACKWARD.
        clickAction = new AccessibilityActionCompat(16, (String) null);
        new AccessibilityActionCompat(32, (String) null);
        new AccessibilityActionCompat(64, (String) null);
        new AccessibilityActionCompat(128, (String) null);
        // Actions that take arguments go through the Class constructor, which also uses a null
        // label.
        new AccessibilityActionCompat(256, AccessibilityViewCommand.MoveAtGranularityArguments.class);
        new AccessibilityActionCompat(512, AccessibilityViewCommand.MoveAtGranularityArguments.class);
        new AccessibilityActionCompat(1024, AccessibilityViewCommand.MoveHtmlArguments.class);
        new AccessibilityActionCompat(2048, AccessibilityViewCommand.MoveHtmlArguments.class);
        scrollForwardAction = new AccessibilityActionCompat(4096, (String) null);
        scrollBackwardAction = new AccessibilityActionCompat(8192, (String) null);
        new AccessibilityActionCompat(16384, (String) null);
        new AccessibilityActionCompat(32768, (String) null);
        new AccessibilityActionCompat(65536, (String) null);
        new AccessibilityActionCompat(131072, AccessibilityViewCommand.SetSelectionArguments.class);
        // 262144, 524288 and 1048576 are ACTION_EXPAND, ACTION_COLLAPSE and ACTION_DISMISS.
        expandAction = new AccessibilityActionCompat(262144, (String) null);
        collapseAction = new AccessibilityActionCompat(524288, (String) null);
        dismissAction = new AccessibilityActionCompat(1048576, (String) null);
        new AccessibilityActionCompat(2097152, AccessibilityViewCommand.SetTextArguments.class);
        // From here each action is keyed by an android.R.id resource id; the framework constant is
        // passed only when SDK_INT reaches the level tested, e.g. 23 for scroll up and down or 29
        // for the page actions, and below it the constructor builds a new AccessibilityAction from
        // the id with a null label.
        int sdkInt = Build.VERSION.SDK_INT;
        new AccessibilityActionCompat(sdkInt >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN : null, android.R.id.accessibilityActionShowOnScreen, (String) null, (AccessibilityViewCommand) null, (Class) null);
        new AccessibilityActionCompat(sdkInt >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION : null, android.R.id.accessibilityActionScrollToPosition, (String) null, (AccessibilityViewCommand) null, (Class) AccessibilityViewCommand.ScrollToPositionArguments.class);
        AccessibilityActionCompat accessibilityActionCompat = new AccessibilityActionCompat(sdkInt >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP : null, android.R.id.accessibilityActionScrollUp, (String) null, (AccessibilityViewCommand) null, (Class) null);
        scrollUpAction = accessibilityActionCompat;
        new AccessibilityActionCompat(sdkInt >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT : null, android.R.id.accessibilityActionScrollLeft, (String) null, (AccessibilityViewCommand) null, (Class) null);
        AccessibilityActionCompat accessibilityActionCompat2 = new AccessibilityActionCompat(sdkInt >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN : null, android.R.id.accessibilityActionScrollDown, (String) null, (AccessibilityViewCommand) null, (Class) null);
        scrollDownAction = accessibilityActionCompat2;
        new AccessibilityActionCompat(sdkInt >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT : null, android.R.id.accessibilityActionScrollRight, (String) null, (AccessibilityViewCommand) null, (Class) null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, (String) null, (AccessibilityViewCommand) null, (Class) null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, (String) null, (AccessibilityViewCommand) null, (Class) null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, (String) null, (AccessibilityViewCommand) null, (Class) null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, (String) null, (AccessibilityViewCommand) null, (Class) null);
        new AccessibilityActionCompat(sdkInt >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK : null, android.R.id.accessibilityActionContextClick, (String) null, (AccessibilityViewCommand) null, (Class) null);
        // Set progress needs API 24 and records SetProgressArguments as its argument class.
        AccessibilityActionCompat accessibilityActionCompat3 = new AccessibilityActionCompat(sdkInt >= 24 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null, android.R.id.accessibilityActionSetProgress, (String) null, (AccessibilityViewCommand) null, (Class) AccessibilityViewCommand.SetProgressArguments.class);
        setProgressAction = accessibilityActionCompat3;
        new AccessibilityActionCompat(sdkInt >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null, android.R.id.accessibilityActionMoveWindow, (String) null, (AccessibilityViewCommand) null, (Class) AccessibilityViewCommand.MoveWindowArguments.class);
        new AccessibilityActionCompat(sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, (String) null, (AccessibilityViewCommand) null, (Class) null);
        new AccessibilityActionCompat(sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, (String) null, (AccessibilityViewCommand) null, (Class) null);
        new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, (String) null, (AccessibilityViewCommand) null, (Class) null);
        new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, (String) null, (AccessibilityViewCommand) null, (Class) null);
    }

    /**
     * No framework action, command or argument class; the label, possibly null, goes into the new
     * AccessibilityAction.
     */
    public AccessibilityActionCompat(int actionId, String label) {
        this(null, actionId, label, null, null);
    }

    /**
     * No framework action, label or command; only the argument class is recorded.
     */
    public AccessibilityActionCompat(int actionId, Class viewType) {
        this(null, actionId, null, null, viewType);
    }

    public AccessibilityActionCompat(Object action, int actionId, String label, AccessibilityViewCommand command, Class viewType) {
        this.id = actionId;
        this.command = command;
        // A supplied framework action is kept as is and label is then unused; otherwise a new
        // AccessibilityAction is built from actionId and label, so action is never null.
        this.action = action != null ? action : new AccessibilityNodeInfo.AccessibilityAction(actionId, label);
        this.viewType = viewType;
    }

    /**
     * Reads the id from the wrapped action rather than the id field; when this constructor built
     * the action, both come from the same actionId.
     */
    public final int getId() {
        return ((AccessibilityNodeInfo.AccessibilityAction) this.action).getId();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof AccessibilityActionCompat)) {
            return false;
        }
        // Only the wrapped actions are compared, through their own equals; id, command and
        // viewType play no part, so instances with equal actions but different argument classes
        // are equal.
        Object otherAction = ((AccessibilityActionCompat) obj).action;
        Object thisAction = this.action;
        if (thisAction == null) {
            if (otherAction != null) {
                return false;
            }
        } else if (!thisAction.equals(otherAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.action;
        if (obj != null) {
            return obj.hashCode();
        }
        return 0;
    }
}
