/*
 * Reports either a failure or a ready media Uri with its on-screen bounds.
 */
package app.media;

import android.net.Uri;

public interface MediaCallback {
    void onError(Throwable error);

    void onMediaReady(Uri uri, int left, int top, int width, int height);
}
