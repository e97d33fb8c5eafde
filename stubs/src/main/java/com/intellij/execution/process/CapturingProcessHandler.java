// Stand-in for the host's capturing process handler: reads both streams of a process until it ends or the time is up, telling its listeners the text as it comes.
package com.intellij.execution.process;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

public class CapturingProcessHandler extends ProcessHandler {
  private final Process myProcess;

  public CapturingProcessHandler(Process process) {
    myProcess = process;
  }

  /** Starts the command line's process. */
  public CapturingProcessHandler(com.intellij.execution.configurations.GeneralCommandLine commandLine) throws com.intellij.execution.ExecutionException {
    this(commandLine.createProcess());
  }

  /** Waits for the process to end, however long it takes. */
  public ProcessOutput runProcess() {
    return runProcess(Integer.MAX_VALUE);
  }

  public ProcessOutput runProcess(int timeoutInMilliseconds) {
    ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();
    Thread outReader = pump(myProcess.getInputStream(), out, ProcessOutputTypes.STDOUT);
    Thread errReader = pump(myProcess.getErrorStream(), err, ProcessOutputTypes.STDERR);
    boolean finished;
    try {
      finished = myProcess.waitFor(timeoutInMilliseconds, TimeUnit.MILLISECONDS);
      if (!finished) myProcess.destroy();
      outReader.join(1000);
      errReader.join(1000);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      finished = false;
    }
    Charset cs = Charset.defaultCharset();
    synchronized (out) {
      synchronized (err) {
        return new ProcessOutput(out.toString(cs), err.toString(cs), finished ? myProcess.exitValue() : -1, !finished);
      }
    }
  }

  @Override
  public boolean waitFor(long timeoutInMilliseconds) {
    try {
      return myProcess.waitFor(timeoutInMilliseconds, TimeUnit.MILLISECONDS);
    }
    catch (InterruptedException e) {
      return false;
    }
  }

  @Override
  public void destroyProcess() {
    myProcess.destroy();
  }

  private Thread pump(InputStream in, ByteArrayOutputStream sink, com.intellij.openapi.util.Key type) {
    Thread t = new Thread(() -> {
      byte[] buf = new byte[4096];
      try (in) {
        for (int n; (n = in.read(buf)) > 0; ) {
          synchronized (sink) {
            sink.write(buf, 0, n);
          }
          notifyTextAvailable(new String(buf, 0, n, Charset.defaultCharset()), type);
        }
      }
      catch (java.io.IOException ignored) {
      }
    });
    t.setDaemon(true);
    t.start();
    return t;
  }
}
