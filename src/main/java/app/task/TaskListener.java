package app.task;

/** A step of a task: takes the previous step's result and gives this step's. */
public interface TaskListener {
    Object apply(Object value);
}
