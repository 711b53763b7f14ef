package app.media.model;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * A picked media item shown in the preview pages: PictureSelector's {@link LocalMedia} (path,
 * size, mime type) under the name the preview holders use.
 */
public class MediaItem extends LocalMedia {
}
