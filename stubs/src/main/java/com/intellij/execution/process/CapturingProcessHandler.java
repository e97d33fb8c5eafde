// Stand-in for the host's capturing process handler: reads both streams of a process until it ends or the time is up, telling
// the listeners what it reads.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

public class CapturingProcessHandler extends OSProcessHandler {
  public CapturingProcessHandler(Process process) {
    super(process, null);
  }

  /** Starts the command line's process. */
  public CapturingProcessHandler(com.intellij.execution.configurations.GeneralCommandLine commandLine) throws com.intellij.execution.ExecutionException {
    this(commandLine.createProcess());
  }

  /** Waits for the process to end, however long it takes. */
  public ProcessOutput runProcess() {
    return runProcess(Integer.MAX_VALUE);
  }

  /** Waits for the process to end; the stand-in's indicators are never cancelled. */
  public ProcessOutput runProcessWithProgressIndicator(com.intellij.openapi.progress.ProgressIndicator indicator) {
    return runProcess();
  }

  public ProcessOutput runProcess(int timeoutInMilliseconds) {
    Process myProcess = getProcess();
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

  private Thread pump(InputStream in, ByteArrayOutputStream sink, Key outputType) {
    Thread t = new Thread(() -> {
      byte[] buf = new byte[4096];
      try (in) {
        for (int n; (n = in.read(buf)) > 0; ) {
          synchronized (sink) {
            sink.write(buf, 0, n);
          }
          notifyTextAvailable(new String(buf, 0, n, Charset.defaultCharset()), outputType);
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
