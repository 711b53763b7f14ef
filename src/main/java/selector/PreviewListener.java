package selector;

/**
 * Stand-in for PictureSelector's preview callback (its internals are not public API): told when a
 * preview item asks to be previewed. No app caller builds the case that uses it.
 */
public interface PreviewListener {
    void onPreview();
}
