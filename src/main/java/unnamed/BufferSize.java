/*
 * Holds fixed sizes for the read, encoding and concatenation buffers; getSize reads one, and
 * copyValues returns a fresh array that callers may modify.
 */
package unnamed;

public enum BufferSize
{
  READ_IO_BUFFER(4000),
  WRITE_ENCODING_BUFFER(4000),
  WRITE_CONCAT_BUFFER(2000);

  private final int size;

  private BufferSize(int size)
  {
    this.size = size;
  }

  public static int getSize(BufferSize bufferSize)
  {
    return bufferSize.size;
  }

  public static BufferSize[] copyValues()
  {
    return (BufferSize[])values().clone();
  }
}
