/*
 * Runs a command on a remote host over an SSH session opened from SDK credentials, waits for it,
 * and returns the captured output. The array form builds a command line and hands it to the
 * command-line form, which opens the session, runs the process and disconnects in a finally block.
 */
package com.jetbrains.php.remote;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.CapturingProcessHandler;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.openapi.project.Project;
import com.intellij.remote.RemoteSdkCredentials;
import com.intellij.remote.RemoteSdkException;
import com.jetbrains.plugins.remotesdk.RemoteSdkUtil;
import com.jetbrains.plugins.remotesdk.transport.SshRemoteSession;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

/**
 * Runs a command on a remote interpreter's host over SSH and gives its output.
 */
public class PhpRemoteProcessUtil {
  private PhpRemoteProcessUtil() {
  }

  @NotNull
  public static ProcessOutput getProcessOutput(Project project, @NotNull RemoteSdkCredentials credentials, @NotNull String[] command)
    throws ExecutionException, InterruptedException {
    // The first element is the executable and the rest are parameters. An empty array fails here
    // with an index error.
    GeneralCommandLine commandLine = new GeneralCommandLine(command[0]);
    commandLine.addParameters(Arrays.asList(command).subList(1, command.length));
    return getProcessOutput(project, credentials, commandLine);
  }

  @NotNull
  public static ProcessOutput getProcessOutput(Project project, @NotNull RemoteSdkCredentials credentials, @NotNull GeneralCommandLine commandLine)
    throws ExecutionException, InterruptedException {
    SshRemoteSession session = null;
    try {
      session = RemoteSdkUtil.createRemoteSession(project, credentials);
      // runProcess blocks until the remote process ends, collecting its output and exit code.
      return new CapturingProcessHandler(RemoteSdkUtil.createRemoteProcess(session, commandLine, false, false, true)).runProcess();
    }
    catch (RemoteSdkException e) {
      // Session failures are rethrown as ExecutionException so callers handle a single checked
      // type.
      throw new ExecutionException(e.getMessage(), e);
    }
    finally {
      // This disconnects even when running fails. session is still null if creating it threw.
      if (session != null) session.disconnect();
    }
  }
}
