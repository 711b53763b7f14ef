package host;

import picker.Cancelable;

/**
 * Holds the task a progress dialog's cancel button stops. No app caller builds the case that
 * uses it.
 */
public class CancelHost {

    /** The running task, or null when there is nothing to stop. */
    public Cancelable cancelable;

    public CancelHost(Cancelable cancelable) {
        this.cancelable = cancelable;
    }
}
