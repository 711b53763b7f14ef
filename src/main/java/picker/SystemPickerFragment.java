package picker;

import media.MediaPickerBase;

/**
 * Stand-in for PictureSelector's private system-picker fragment; it takes the picked uris as
 * {@link MediaPickerBase} does. No app caller builds the case that uses it.
 */
public class SystemPickerFragment extends MediaPickerBase {
}
