package session;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for the CameraX capture session state that tracks the request being submitted (CameraX is
 * not on the class path): the future of that request, null when none is pending.
 * No app caller builds the TaskHolder case that uses it.
 */
public class CaptureRequestTracker {
    public ListenableFuture<Void> pendingFuture;
}
