package selector;

import selectorbase.PickerBaseFragment;

/**
 * Stand-in for PictureSelector's system-picker/capture page (its internals are not public API): the
 * picker page whose content or capture result comes back as a Uri. No app caller builds the case
 * that uses it.
 */
public class CameraCaptureFragment extends PickerBaseFragment {
}
