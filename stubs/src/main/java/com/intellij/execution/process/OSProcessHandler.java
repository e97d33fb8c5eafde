// Stand-in for the host's handler of an operating-system process: reads its output in two threads and tells the listeners, line by line (a line the process has not ended yet, such as a prompt, once nothing more is there to read).
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

public class OSProcessHandler extends BaseOSProcessHandler {
  private final Process myProcess;
  private final String myCommandLine;
  private Thread[] myReaders = new Thread[0];

  public OSProcessHandler(Process process, String commandLine) {
    myProcess = process;
    myCommandLine = commandLine;
  }

  public OSProcessHandler(com.intellij.execution.configurations.GeneralCommandLine commandLine) throws com.intellij.execution.ExecutionException {
    this(commandLine.createProcess(), commandLine.getCommandLineString());
  }

  /** Ends the process and the processes it started. */
  @Override
  public void destroyProcess() {
    myProcess.descendants().forEach(ProcessHandle::destroy);
    myProcess.destroy();
  }

  public Process getProcess() {
    return myProcess;
  }

  public String getCommandLine() {
    return myCommandLine;
  }

  @Override
  public void startNotify() {
    super.startNotify();
    myReaders = new Thread[]{reader(myProcess.getInputStream(), ProcessOutputTypes.STDOUT), reader(myProcess.getErrorStream(), ProcessOutputTypes.STDERR)};
    for (Thread t : myReaders) t.start();
    Thread waiter = new Thread(() -> {
      try {
        int exitCode = myProcess.waitFor();
        for (Thread t : myReaders) t.join();
        notifyProcessTerminated(exitCode);
      }
      catch (InterruptedException ignored) {
      }
    }, "process waiter");
    waiter.setDaemon(true);
    waiter.start();
  }

  private Thread reader(InputStream stream, Key type) {
    Thread t = new Thread(() -> {
      try (BufferedReader in = new BufferedReader(new InputStreamReader(stream, Charset.defaultCharset()))) {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c >= 0; c = in.read()) {
          line.append((char)c);
          // a whole line, or the end of what the process has written for now (a prompt)
          if (c == '\n' || !in.ready()) {
            notifyTextAvailable(line.toString(), type);
            line.setLength(0);
          }
        }
      }
      catch (IOException ignored) {
      }
    }, "process output reader");
    t.setDaemon(true);
    return t;
  }

  @Override
  public boolean waitFor(long timeoutInMilliseconds) {
    try {
      long deadline = System.currentTimeMillis() + Math.min(timeoutInMilliseconds, Long.MAX_VALUE / 2);
      if (!myProcess.waitFor(timeoutInMilliseconds, TimeUnit.MILLISECONDS)) return false;
      for (Thread t : myReaders) {
        long left = deadline - System.currentTimeMillis();
        if (left <= 0) return false;
        t.join(left);
        if (t.isAlive()) return false;
      }
      return true;
    }
    catch (InterruptedException e) {
      return false;
    }
  }

  @Override
  protected void destroyProcessImpl() {
    myProcess.destroy();
  }

  @Override
  protected void detachProcessImpl() {
    notifyProcessDetached();
  }

  @Override
  public java.io.OutputStream getProcessInput() {
    return myProcess.getOutputStream();
  }

  private boolean myDestroyRecursively;

  /** Whether destroying the process ends its child processes too. */
  public void setShouldDestroyProcessRecursively(boolean destroyRecursively) {
    myDestroyRecursively = destroyRecursively;
  }
}
