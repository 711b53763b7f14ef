/*
 * Stand-in for Downloader's task guard (com.download.library; library not served by any registry;
 * R8 name h0_2): a permit taken before a queued task runs and given back by {@link #a()} when it ends.
 * No app caller builds the DispatchTask case that uses it.
 */
package com.download.library;

import java.util.concurrent.Semaphore;

public class h0_2 {
    private final Semaphore permits;

    public h0_2(Semaphore permits) {
        this.permits = permits;
    }

    /** Gives the permit back once the task has run. */
    public void a() {
        permits.release();
    }
}
