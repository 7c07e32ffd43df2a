/*
 * Writes values keyed by an int in five kinds (64-bit integers, byte arrays, strings, doubles and
 * nulls); finish is declared apart from Closeable's close.
 */
package unnamed;

import java.io.Closeable;

public interface ProtoWriter extends Closeable {
    void finish();

    void writeInt64(final int i, final long l);

    void writeBytes(final int i, final byte[] array);

    void writeString(final int i, final String s);

    void writeDouble(final int i, final double n);

    void writeNull(final int i);
}
