package app.dispatch2;

import app.media.util.MediaUtilHelper;
import app.ui.callback.CallbackRouter;

/**
 * Preview settings read by the media preview holders (stands in for PictureSelector's selection
 * config; no app caller builds a preview holder). One shared instance, filled by whoever opens the
 * preview.
 */
public final class ViewConfig {
    private static final ViewConfig INSTANCE = new ViewConfig();

    /** True when the play button of a video page is hidden (zoom-effect preview). */
    public boolean hidePlayIcon;
    /** Router that fans player events out to the listening holders; made on first use. */
    public CallbackRouter callbackRouter;
    /** Image engine that loads the cover; {@code null} means covers are not loaded. */
    public MediaUtilHelper mediaUtilHelper;

    public static ViewConfig getInstance() {
        return INSTANCE;
    }
}
