package app.disklru;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class LineReader implements Closeable {

  public final InputStream input;
  public final Charset charset;

  public byte[] buf;
  public int pos;
  public int end;

  public LineReader(FileInputStream in, Charset charset) {
    // throw null raises a NullPointerException when the charset is missing.
    if (charset == null) throw null;
    if (!charset.equals(StandardCharsets.US_ASCII))
      throw new IllegalArgumentException("Unsupported encoding");

    this.input = in;
    this.charset = charset;
    this.buf = new byte[8192];
  }

  /**
   * Reads the next line. A line ends with {@code "\n"} or {@code "\r\n"},
   * this end of line marker is not included in the result.
   *
   * @return the next line from the input.
   * @throws IOException for underlying {@code InputStream} errors.
   * @throws EOFException for the end of source stream.
   */
  public final String readLine() throws IOException {
    // Locking on input stops readLine and close from interleaving across threads.
    synchronized (input) {
      if (buf == null) {
        throw new IOException("LineReader is closed");
      }

      if (pos >= end) {
        int result = input.read(buf, 0, buf.length);
        if (result == -1) throw new EOFException();
        pos = 0;
        end = result;
      }

      for (int i = pos; i != end; ++i) {
        if (buf[i] == '\n') {
          // A \r just before \n in this buffer is dropped here. A \r that lands at the end of an
          // earlier fill is dropped by LineBuffer.
          int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
          String res = new String(buf, pos, lineEnd - pos, charset.name());
          pos = i + 1;
          
          return res;
        }
      }

      LineBuffer out = new LineBuffer(this, (end - pos) + 80);

      loop:
      for (;;) {
       
        out.write(buf, pos, end - pos);
        
        // If the read below throws, end = -1 forces a refill on the next call instead of returning
        // bytes already copied into out.
        end = -1;
        int result = input.read(buf, 0, buf.length);
        // A last line with no \n is never returned; end of input throws instead.
        if (result == -1) throw new EOFException();
        pos = 0;
        end = result;
       
       
        for (int i = pos; i != end; ++i) {
          if (buf[i] == '\n') {
            if (i != pos) out.write(buf, pos, i - pos);
            pos = i + 1;
            
            break loop;
          }
        }
      }

      
      return out.toString();
    }
  }

  @Override
  public void close() throws IOException {
    synchronized (input) {
      if (buf != null) {
        buf = null;
        input.close();
      }
    }
  }
}
