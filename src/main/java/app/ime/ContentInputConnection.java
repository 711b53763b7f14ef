/*
 * Wraps an editor's InputConnection so that rich content committed by a keyboard is first offered
 * to a MultiCallback2 handler. Only when that handler returns false does the call fall through to
 * the wrapped connection.
 */
package app.ime;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import com.galbetia.wnl.astrology.ui.MultiCallback;
import com.galbetia.wnl.astrology.ui.MultiCallback2;

public final class ContentInputConnection extends InputConnectionWrapper {
  public final MultiCallback2 callback;

  public ContentInputConnection(InputConnection target, MultiCallback2 callback) {
    super(target, false);
    this.callback = callback;
  }

  @Override
  public final boolean commitContent(
      InputContentInfo inputContentInfo, int flags, Bundle opts) {
    // InputContentInfo exists only from API 25, so on older devices, or with null input, the
    // handler receives null instead of a wrapped item.
    MultiCallback contentInfo = inputContentInfo != null && Build.VERSION.SDK_INT >= 25
                                                 ? new MultiCallback(7, new InputContentInfoImpl(inputContentInfo))
                                                 : null;
    if(callback.commitContentCompat(contentInfo, flags, opts)) return true;
    return super.commitContent(inputContentInfo, flags, opts);
  }
}
