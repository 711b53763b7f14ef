/*
 * Layout resource id inflated as the confirm dialog's header.
 */
package app.dialog;

public abstract class ConfirmPickerLayouts {

    public static final int confirm_picker_header = 0x7f0d0070;

}
