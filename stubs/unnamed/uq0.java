// Stand-in for a Play-services argument checker (not served here): minimal type written so that the first commit's library-internal files unnamed/CollectionConfig.java, unnamed/PrefString.java compile.
package unnamed;

public final class uq0 {
    public static <T> T k(T reference) {
        if (reference == null) throw new NullPointerException("null reference");
        return reference;
    }

    public static String g(String string) {
        if (string == null || string.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        return string;
    }
}
