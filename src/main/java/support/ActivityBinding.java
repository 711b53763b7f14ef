package support;

/** Something bound to one activity's lifetime; released when that activity pauses or dies. */
public interface ActivityBinding {
    void release();
}
