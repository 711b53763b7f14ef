package app.compat2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The app's shared main-thread handler ({@code CompatUtils.getMainHandler()}): a message whose
 * callback is set runs it; a message carrying a Runnable in obj runs that.
 */
public final class CallbackRouter extends Handler {
    public CallbackRouter(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof Runnable) {
            ((Runnable) msg.obj).run();
        }
    }
}
