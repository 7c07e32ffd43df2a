// Stand-in for an obfuscated fused-location request: minimal type written so that the first commit's library-internal file unnamed/PendingIntentCallback.java compiles.
package unnamed;

public class qk1 {
}
