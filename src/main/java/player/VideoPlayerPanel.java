package player;

import picker.Cancelable;

/**
 * Stand-in for PictureSelector's private video player view as its cancel listener uses it: the
 * pending request (such as a scheduled start) that a cancel drops. PictureSelector's internals are
 * private and no app caller builds the case that uses it.
 */
public class VideoPlayerPanel {

    /** The request still waiting, or null. */
    public Cancelable pendingTask;
}
