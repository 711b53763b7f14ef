package schedule;

import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;

/**
 * Stand-in for WorkManager's greedy-scheduler delay tracker (its fields are package-private in
 * work-runtime 2.7.1). It holds the scheduler that a delayed {@link WorkSpec} is handed to once
 * its delay has passed. No app caller builds the DispatchTask case that reads it.
 */
public class Scheduler {
    /** Log tag used when a delayed work item is scheduled. */
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    /** The scheduler that receives the work when it is due. */
    public final androidx.work.impl.Scheduler delegate;

    public Scheduler(androidx.work.impl.Scheduler delegate) {
        this.delegate = delegate;
    }
}
