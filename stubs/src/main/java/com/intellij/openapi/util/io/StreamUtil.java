// Stand-in for the host's stream helpers: copies a stream.
package com.intellij.openapi.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtil {
  public static int copyStreamContent(InputStream input, OutputStream output) throws IOException {
    return (int)input.transferTo(output);
  }
}
