// Stand-in for the terminal library's connector over a process: reads its output and writes its input in a charset; a resize is kept pending for the subclass.
package com.jediterm.terminal;

import java.awt.Dimension;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public abstract class ProcessTtyConnector implements TtyConnector {
  protected final Process myProcess;
  private final Charset myCharset;
  private final InputStreamReader myReader;
  private Dimension myPendingTermSize;
  private Dimension myPendingPixelSize;

  public ProcessTtyConnector(Process process, Charset charset) {
    myProcess = process;
    myCharset = charset;
    myReader = new InputStreamReader(process.getInputStream(), charset);
  }

  @Override
  public int read(char[] buf, int offset, int length) throws IOException {
    return myReader.read(buf, offset, length);
  }

  @Override
  public void write(String string) throws IOException {
    myProcess.getOutputStream().write(string.getBytes(myCharset));
    myProcess.getOutputStream().flush();
  }

  public void resize(Dimension termSize, Dimension pixelSize) {
    myPendingTermSize = termSize;
    myPendingPixelSize = pixelSize;
    if (isConnected()) resizeImmediately();
  }

  protected abstract void resizeImmediately();

  public Dimension getPendingTermSize() {
    return myPendingTermSize;
  }

  public Dimension getPendingPixelSize() {
    return myPendingPixelSize;
  }
}
