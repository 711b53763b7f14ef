package crop;

/** Strings of the multi-picture crop screen (uCrop's own strings, kept in the app's resources). */
public final class StringRes {
    /** "This picture type cannot be cropped". */
    public static final int ucrop_not_crop = com.galbetia.wnl.R.string.ucrop_not_crop;

    private StringRes() {
    }
}
