/*
 * Checked exception carrying what is known about a failed Grunt task fetch: the command line that
 * was run, plus either the launch failure or the captured process output. In the fetch code,
 * exactly one of the two is set: a launch failure passes only the cause, while a non-zero exit or
 * unparsable output passes only the output.
 */
package com.intellij.lang.javascript.buildTools.grunt.structure;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.ProcessOutput;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GruntTaskFetchException extends Exception {
  @NotNull
  private final GeneralCommandLine myCommandLine;
  @Nullable
  private final ExecutionException myCause;
  @Nullable
  private final ProcessOutput myProcessOutput;

  public GruntTaskFetchException(@NotNull GeneralCommandLine commandLine,
                                 @Nullable ExecutionException cause,
                                 @Nullable ProcessOutput processOutput) {
    super(cause);
    myCommandLine = commandLine;
    myCause = cause;
    myProcessOutput = processOutput;
  }

  @NotNull
  public GeneralCommandLine getCommandLine() {
    return myCommandLine;
  }

  /**
   * Overridden only to narrow the return type to ExecutionException; it returns the same object
   * handed to super, so it agrees with Throwable's cause.
   */
  @Override
  @Nullable
  public ExecutionException getCause() {
    return myCause;
  }

  @Nullable
  public ProcessOutput getProcessOutput() {
    return myProcessOutput;
  }
}
