package tasks;

import android.content.Context;
import android.widget.Toast;

/**
 * Small tasks posted to the main thread, told apart by {@link #kind}. 23: shows message (b) as a
 * short toast with context (a)'s application context.
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public SwitchRunnable(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        if (kind == 23) {
            Context context = ((Context) a).getApplicationContext();
            Toast.makeText(context, (CharSequence) b, Toast.LENGTH_SHORT).show();
        }
    }
}
