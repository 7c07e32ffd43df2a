/*
 * Adapts a Callable into a BaseTask: compute just returns the wrapped callable's result, and both
 * constructors reject a null callable before storing it, one of them also handing an executor to
 * the base task.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import androidx.core.util.Preconditions;

public class CallableTask<T> extends BaseTask<T> {
    private final Callable<T> callable;

    public CallableTask(Callable<T> callable) {
        this.checkCallable(callable);
        this.callable = callable;
    }

    public CallableTask(Callable<T> callable, ExecutorService executor) {
        super(executor);
        this.checkCallable(callable);
        this.callable = callable;
    }

    private void checkCallable(Callable<T> callable) {
        Preconditions.checkArgument(callable != null, "Callable must not be null!");
    }

    @Override
    public T compute() throws Exception {
        return this.callable.call();
    }
}
