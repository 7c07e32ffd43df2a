// Stand-in for the measurement library's request processor: minimal type written so that the first commit's library-internal file unnamed/DeferredCall.java compiles.
package unnamed;

public abstract class RequestProcessor {
    public abstract void prepare(PendingRequest request);

    public abstract void setTime(long timeMillis, boolean flag);

    public static void dispatch(RequestProcessor owner, PendingRequest request, int mode, long delayMillis, boolean flag, boolean force) {
    }
}
