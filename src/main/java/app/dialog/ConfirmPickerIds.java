/*
 * View ids of the confirm dialog's cancel, OK and title views.
 */
package app.dialog;

public abstract class ConfirmPickerIds {

    public static final int confirm_picker_cancel = 0x7f0a0150;
    public static final int confirm_picker_ok = 0x7f0a0151;
    public static final int confirm_picker_title = 0x7f0a0152;

}
