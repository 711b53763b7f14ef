package app.contentinfo;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Read access to a wrapped android.view.ContentInfo (clip, flags, source, the info itself).
 */
public interface ContentInfoHolder {
    ClipData getClip2();
    int getFlags2();
    int getSource2();
    ContentInfo getContent();
}
