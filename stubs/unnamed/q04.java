// Stand-in for an obfuscated helper that prepares a stored cause: minimal type written so that the first commit's library-internal file unnamed/WrappedRuntimeException.java compiles.
package unnamed;

public final class q04 {
    public static Throwable a(Throwable cause) {
        return cause;
    }
}
