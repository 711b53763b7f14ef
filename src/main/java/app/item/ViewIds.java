package app.item;

/** View ids of PictureSelector's preview page layouts, which the video preview holder finds. */
public final class ViewIds {
    public static final int iv_play_video = com.luck.picture.lib.R.id.iv_play_video;
    public static final int progress = com.luck.picture.lib.R.id.progress;
    public static final int preview_image = com.luck.picture.lib.R.id.preview_image;

    private ViewIds() {
    }
}
