/*
 * Stand-in for Downloader's string resource ids (com.download.library; library not served by any
 * registry; R8 name e0_2 = the library's R.string). The ids are set when the library's resources are
 * packaged. No app caller builds the DispatchTask case that reads it.
 */
package com.download.library;

public final class e0_2 {
    /** Id of the "click to open" text shown once a download is done. */
    public static int download_click_open;

    private e0_2() {
    }
}
