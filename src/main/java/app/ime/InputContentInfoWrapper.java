/*
 * Abstracts a committed content item: its description, content and link URIs, a permission request
 * and the underlying object.
 */
package app.ime;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentInfoWrapper {
  ClipDescription getDescription();

  Object getInfo();

  Uri getContentUri();

  void requestPermission();

  Uri getLinkUri();
}
