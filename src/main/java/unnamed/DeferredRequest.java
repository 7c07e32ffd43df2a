/*
 * A Runnable that gets the object y02.S7 returns for its owner, calls p on it, then passes it the
 * stored request through k0.
 */
package unnamed;

public final class DeferredRequest implements Runnable {


    public final y02 owner;
    public final q52 request;

    public DeferredRequest(y02 owner, q52 request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        y02.S7(owner).p();
        y02.S7(owner).k0(this.request);
    }
}
