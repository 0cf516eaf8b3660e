package unnamed;

/** Hears whether a task of TaskRunner kind 10 ran to its end uncancelled. */
public interface TaskCompletion {
    void onComplete(boolean completed);
}
