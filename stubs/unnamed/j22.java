// Stand-in for an obfuscated measurement-library class: minimal type written so that the first commit's library-internal file unnamed/DeferredCall2.java compiles.
package unnamed;

public abstract class j22 {
    public abstract void p(String origin, String name, Object value, long timestamp);
}
