// Stand-in for an obfuscated Play Tasks TaskCompletionSource: minimal type written so that the first commit's library-internal file unnamed/PendingIntentCallback.java compiles.
package unnamed;

public class cj0 {
}
