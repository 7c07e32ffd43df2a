// Stand-in for an obfuscated Play-services Api holder: minimal type written so that the first commit's library-internal file unnamed/PendingIntentCallback.java compiles.
package unnamed;

public final class si0 {
    public interface b {
    }
}
