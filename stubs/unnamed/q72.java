// Stand-in for an obfuscated Play Tasks execution exception: minimal type written so that the first commit's library-internal file(s) unnamed/ResultDeliveryRunnable.java compile.
package unnamed;

public class q72 extends RuntimeException {
}
