/*
 * Callback with two methods, one for confirm and one for cancel.
 */
package app.ui4;

public interface ActionListener {
   void onConfirm();

   void onCancel();
}
