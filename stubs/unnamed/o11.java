// Stand-in for an obfuscated fused-location client: minimal type written so that the first commit's library-internal file(s) unnamed/PendingIntentCallback.java compile.
package unnamed;

public class o11 {
}
