package input;

/** The part of an input connection that groups edits into one batch (InputConnection). */
public interface EditConnection {
    boolean beginBatchEdit();

    boolean endBatchEdit();
}
