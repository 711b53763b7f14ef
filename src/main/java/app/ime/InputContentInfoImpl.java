/*
 * Adapts the platform InputContentInfo to InputContentInfoWrapper, forwarding each getter and
 * requestPermission straight to the held instance.
 */
package app.ime;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoImpl implements InputContentInfoWrapper {
  public final InputContentInfo info;

  /**
   * Builds a new platform item from the content URI, its description and an optional link URI.
   */
  public InputContentInfoImpl(Uri contentUri, ClipDescription description,
                              Uri linkUri) {
    info = new InputContentInfo(contentUri, description, linkUri);
  }

  /**
   * Takes an existing item typed as Object; anything that is not an InputContentInfo fails here
   * with ClassCastException.
   */
  public InputContentInfoImpl(Object inputContentInfo) {
    info = (InputContentInfo)inputContentInfo;
  }

  @Override
  public final ClipDescription getDescription() { return info.getDescription(); }

  @Override
  public final Object getInfo() { return info; }

  @Override
  public final Uri getContentUri() { return info.getContentUri(); }

  @Override
  public final void requestPermission() { info.requestPermission(); }

  @Override
  public final Uri getLinkUri() { return info.getLinkUri(); }
}
