// Stand-in for an obfuscated Play Tasks task: minimal type written so that the first commit's library-internal file unnamed/ResultDeliveryRunnable.java compiles.
package unnamed;

public abstract class s72 {
    public abstract boolean t();
}
