package selector;

/** Animations of PictureSelector's picker pages, from the library's resources. */
public final class AnimRes {
    public static final int ps_anim_modal_in = com.luck.picture.lib.R.anim.ps_anim_modal_in;

    private AnimRes() {
    }
}
