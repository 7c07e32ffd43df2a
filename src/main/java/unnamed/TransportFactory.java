/*
 * Creates typed a90 transports from a spec, a class and a z80 to byte arrays, optionally with a
 * v80.
 */
package unnamed;

/**
 * Factory for transports.
 */
public interface TransportFactory {
    @Deprecated
    <T> a90<T> newTransport(String spec, Class<T> serializableInput, z80<T, byte[]> transformer);

    <T> a90<T> newTransportWithEncoding(String spec, Class<T> serializableInput, v80 encoding, z80<T, byte[]> transformer);
}
