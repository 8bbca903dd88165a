/*
 * Collects the bytes of a line too long for one read buffer and decodes them with the owning
 * reader's charset.
 */
package app.disklru;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class LineBuffer extends ByteArrayOutputStream {

  public final LineReader reader;

  public LineBuffer(LineReader reader, int expectedLength) {
    super(expectedLength);

    this.reader = reader;
  }

  @Override
  public final String toString() {
    // A trailing carriage return is not part of the line.
    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
    try {
      // For the bytes a, b, CR, count is 3 but only the first 2 are decoded, giving "ab".
      return new String(buf, 0, length, reader.charset.name());
    } catch (UnsupportedEncodingException e) {
      throw new AssertionError(e); 
    }
  }
}
