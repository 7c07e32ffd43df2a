/*
 * A Factory implementation with no state; its public constructor accepts a key and ignores it.
 */
package unnamed;

public final class DefaultFactory implements Factory {
    private DefaultFactory() {
    }

    public DefaultFactory(FactoryKey key) {
    }
}
