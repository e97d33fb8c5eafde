/*
 * Carries the details of a failed attempt to list a gulpfile's tasks so a caller can report them.
 * It holds the gulpfile path and the command line that was used. When they exist, it also holds
 * the process handler, the captured output and the start failure as the cause.
 */
package com.intellij.lang.javascript.buildTools.gulp;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessOutput;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Listing the tasks of a gulpfile failed: the process could not start (cause set), timed out or
 * ended with an error (output set).
 */
public class GulpTaskFetchException extends Exception {
  private final String myGulpfilePath;
  private final GeneralCommandLine myCommandLine;
  private final ProcessHandler myProcessHandler;
  private final ProcessOutput myProcessOutput;

  public GulpTaskFetchException(@NotNull String message,
                                @NotNull String gulpfilePath,
                                @NotNull GeneralCommandLine commandLine,
                                @Nullable ProcessHandler processHandler,
                                @Nullable ProcessOutput processOutput,
                                @Nullable ExecutionException cause) {
    // The cause stays null unless the process could not be started.
    super(message, cause);
    myGulpfilePath = gulpfilePath;
    myCommandLine = commandLine;
    // Either of these may be null, so callers must check before reading the handler or the output.
    myProcessHandler = processHandler;
    myProcessOutput = processOutput;
  }

  @NotNull
  public String getGulpfilePath() {
    return myGulpfilePath;
  }

  @NotNull
  public GeneralCommandLine getCommandLine() {
    return myCommandLine;
  }

  @Nullable
  public ProcessHandler getProcessHandler() {
    return myProcessHandler;
  }

  @Nullable
  public ProcessOutput getProcessOutput() {
    return myProcessOutput;
  }
}
