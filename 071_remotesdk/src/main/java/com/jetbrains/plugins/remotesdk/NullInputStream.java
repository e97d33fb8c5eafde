package com.jetbrains.plugins.remotesdk;

import java.io.InputStream;

/**
 * A stream that is always at its end.
 */
public class NullInputStream extends InputStream {
  @Override
  public int read() {
    return -1;
  }
}
