// Stand-in for the measurement library's pending request: minimal type written so that the first commit's library-internal file unnamed/DeferredCall.java compiles.
package unnamed;

public class PendingRequest {
}
