package executor;

/**
 * Worker state of a TaskExecutor: IDLE (no worker), QUEUING (a worker is being handed to the
 * delegate), QUEUED (the delegate holds a worker that has not started), RUNNING.
 */
public enum RunState {
    IDLE,
    QUEUING,
    QUEUED,
    RUNNING
}
