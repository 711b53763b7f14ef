package app.view;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * A piece of content handed to a view (clip, source, flags), backed by an accessor object that
 * reads a platform ContentInfo (app.dispatch3.ActionDispatcher kind 5).
 */
public final class ContentInfoHolder {
    public final app.contentinfo.ContentInfoHolder compat;

    public ContentInfoHolder(app.contentinfo.ContentInfoHolder compat) {
        this.compat = compat;
    }

    public ClipData getClip() {
        return compat.getClip2();
    }

    public int getFlags() {
        return compat.getFlags2();
    }

    public int getSource() {
        return compat.getSource2();
    }

    public ContentInfo toContentInfo() {
        return compat.getContent();
    }

    @Override
    public String toString() {
        return compat.toString();
    }
}
