// Stand-in for the base task class that CallableTask extends: minimal type written so that the first commit's library-internal file unnamed/CallableTask.java compiles.
package unnamed;

import java.util.concurrent.ExecutorService;

public abstract class BaseTask<T> {
    public BaseTask() {
    }

    public BaseTask(ExecutorService executor) {
    }

    public abstract T compute() throws Exception;
}
