package job;

/** Told when a {@link Job} starts and when it ends (with the failure, or null on success). */
public interface JobListener {

    void onJobStarted(Job job);

    void onJobFinished(Job job, Throwable failure);
}
