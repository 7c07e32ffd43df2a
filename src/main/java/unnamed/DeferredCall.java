/*
 * Runnable that replays a stored request on its owner. It prepares the request, sets the owner's
 * time to the captured value with false, then dispatches with the captured mode, delay and force
 * flag plus a fixed true argument.
 */
package unnamed;

public final class DeferredCall implements Runnable {
    public final RequestProcessor owner;
    public final PendingRequest request;
    public final long timeMillis;
    public final int mode;
    public final long delayMillis;
    public final boolean force;

    public DeferredCall(RequestProcessor owner, PendingRequest request, long timeMillis, int mode, long delayMillis, boolean force) {
        this.owner = owner;
        this.request = request;
        this.timeMillis = timeMillis;
        this.mode = mode;
        this.delayMillis = delayMillis;
        this.force = force;
    }

    @Override
    public final void run() {
        owner.prepare(request);
        owner.setTime(timeMillis, false);
        RequestProcessor.dispatch(owner, request, mode, delayMillis, true, force);
    }
}
