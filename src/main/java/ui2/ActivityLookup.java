package ui2;

import android.app.Activity;

import app.ui2.TextFormatter;

/**
 * Finds the Activity behind a dialog, fragment, view or context; null when there is none.
 */
public final class ActivityLookup {
    private ActivityLookup() {
    }

    public static Activity find(Object owner) {
        return owner == null ? null : TextFormatter.activityOf(owner);
    }
}
