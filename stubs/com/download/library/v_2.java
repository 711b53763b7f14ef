/*
 * Stand-in for Downloader's download runner (com.download.library; library not served by any
 * registry; R8 name v_2): its table of error messages by code and its progress hand-off.
 * No app caller builds the DispatchTask cases that use it.
 */
package com.download.library;

import android.util.SparseArray;

import java.util.function.IntConsumer;

public class v_2 {
    /** Error messages by Downloader error code. */
    public static final SparseArray<String> o = new SparseArray<>();

    private final IntConsumer progressListener;
    private int lastProgress;

    public v_2(IntConsumer progressListener) {
        this.progressListener = progressListener;
    }

    /** Progress update: keeps the first value and passes it on. */
    public void i(Integer... values) {
        if (values == null || values.length == 0 || values[0] == null) {
            return;
        }
        lastProgress = values[0];
        progressListener.accept(lastProgress);
    }

    public int getLastProgress() {
        return lastProgress;
    }
}
