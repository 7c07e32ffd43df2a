/*
 * The base for matchers that have a name and test int values, ranges or arrays of values. Equality
 * is identity, and the hash code is the number given at construction.
 */
package unnamed;

public abstract class NamedMatcher {

    private String name;
    private int hash;

    public NamedMatcher(String name, int len) {
        this.name = name;
        this.hash = len;
    }

    public abstract boolean acceptsValue(int byteValue);

    public abstract boolean acceptsRange(int minBytesValue, int maxBytesValue);

    public abstract boolean acceptsAny(int[] bytesValue, int maxBytesValue);


    public final String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity equality keeps equals consistent with the fixed hashCode, since equal objects
        // are always the same object.
        return obj == this;
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public String toString() {
        return name;
    }
}
