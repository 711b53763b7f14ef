package ui.resources;

import com.galbetia.wnl.R;

/** Styles of the popups, copied from R.style (see {@link LayoutIds}). */
public abstract class PopupStyles {
    /** Theme of the full-screen dialog window that hosts a popup. */
    public static final int _XPopup_TransparentDialog = R.style._XPopup_TransparentDialog;
}
