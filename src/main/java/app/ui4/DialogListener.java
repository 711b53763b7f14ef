/*
 * Callback pair for a dialog's confirm and cancel outcomes.
 */
package app.ui4;

public interface DialogListener {
   void onConfirm();

   void onCancel();
}
