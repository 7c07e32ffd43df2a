// Stand-in for the measurement library's pending request: minimal type written so that the first commit's library-internal file(s) unnamed/DeferredCall.java compile.
package unnamed;

public class PendingRequest {
}
