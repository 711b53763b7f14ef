package intents;

import android.content.Intent;

/** Receives the result of a started activity: its request code and the returned intent. */
public interface IntentResultListener {
    void a(int requestCode, Intent data);
}
