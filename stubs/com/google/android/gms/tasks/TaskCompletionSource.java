// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.TaskCompletionSource):
// the producer side of a Task.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public class TaskCompletionSource<TResult> {

    private final TaskImpl<TResult> task = new TaskImpl<>();

    @NonNull
    public Task<TResult> getTask() {
        return task;
    }

    /** Throws IllegalStateException when the task is already complete. */
    public void setResult(TResult result) {
        if (!task.trySetResult(result)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /** Throws IllegalStateException when the task is already complete. */
    public void setException(@NonNull Exception e) {
        if (!task.trySetException(e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }
}
