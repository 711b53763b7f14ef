/*
 * Single-method callback that receives a LoadingDialog on success.
 */
package app.ui4;

import app.base.LoadingDialog;

public interface ResultListener {
   void onSuccess(LoadingDialog dialog);
}
