package loading;

/** The two looks of a loading popup: a spinner or a progress bar (XPopup's LoadingPopupView.Style). */
public enum LoadingStyle {
    Spinner,
    ProgressBar
}
