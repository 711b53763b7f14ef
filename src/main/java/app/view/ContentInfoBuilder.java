package app.view;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builder of a content-info record (clip, source, flags, link uri, extras).
 */
public interface ContentInfoBuilder {
    void setFlags(int flags);
    void setExtras(Bundle extras);
    void setLinkUri(Uri linkUri);
    ContentInfoHolder buildContentInfo();
}
