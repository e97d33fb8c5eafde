// Stand-in for the terminal library's connection to a terminal's process: text read from it and written to it.
package com.jediterm.terminal;

import java.io.IOException;

public interface TtyConnector {
  int read(char[] buf, int offset, int length) throws IOException;

  void write(String string) throws IOException;

  void close();

  boolean isConnected();

  String getName();
}
