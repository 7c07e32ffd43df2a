// Stand-in for an obfuscated Play Tasks execution exception: minimal type written so that the first commit's library-internal file unnamed/ResultDeliveryRunnable.java compiles.
package unnamed;

public class q72 extends RuntimeException {
}
