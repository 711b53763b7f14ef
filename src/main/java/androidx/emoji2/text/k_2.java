package androidx.emoji2.text;

import android.content.Context;

/**
 * Stand-in for emoji2's background metadata loader (R8 name k_2; emoji2 is not on the class path):
 * holds the application context the emoji font is loaded with and the R8 merge kind. No app caller
 * builds the case that uses it.
 */
public final class k_2 {
    /** The application context of the context given. */
    public final Context context;
    /** R8 merge tag. */
    public final int kind;

    public k_2(Context context, int kind) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.kind = kind;
    }
}
