package app.foreground;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for WorkManager's foreground dispatcher state (package-private in work-runtime 2.7.1):
 * the work manager to read work specs from, and the specs tracked for constraints, guarded by
 * {@link #lock}. No app caller builds the DispatchTask case that reads it.
 */
public class ForegroundTracker {
    public final WorkManagerImpl workManager;
    public final Object lock = new Object();
    /** Tracked work specs by id. */
    public final Map<String, WorkSpec> cache = new HashMap<>();
    /** Work specs whose constraints are tracked. */
    public final Set<WorkSpec> pending = new LinkedHashSet<>();
    /** Tracks the constraints of {@link #pending}. */
    public final WorkConstraintsTracker processor;

    public ForegroundTracker(WorkManagerImpl workManager, WorkConstraintsTracker processor) {
        this.workManager = workManager;
        this.processor = processor;
    }
}
