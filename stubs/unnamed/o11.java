// Stand-in for an obfuscated fused-location client: minimal type written so that the first commit's library-internal file unnamed/PendingIntentCallback.java compiles.
package unnamed;

public class o11 {
}
