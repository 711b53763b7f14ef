/*
 * Static one-line wrappers around platform setters: marking a Message asynchronous, storing a
 * periodic flag under a fixed key in a PersistableBundle, and setting a node's accessibility
 * traversal order.
 */
package app.compat;

import android.os.Message;
import android.os.PersistableBundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class CompatHelper {
    public static void setAsynchronous(Message message) {
        message.setAsynchronous(true);
    }

    public static void setPeriodic(PersistableBundle persistableBundle, boolean periodic) {
        persistableBundle.putBoolean("EXTRA_IS_PERIODIC", periodic);
    }

    public static void setTraversalAfter(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        accessibilityNodeInfo.setTraversalAfter(view);
    }
}
