package com.galbetia.wnl.astrology.ui;

/** State of the tab home shared with its dialogs: the index of the tab last shown. */
public final class HomeState {
    /** Index of the bottom tab last selected on the home screen (0 = calendar). */
    public static int value;

    private HomeState() {
    }
}
