/*
 * Turns a failed Grunt task fetch into what can be shown to the user: the command line that ran,
 * its process output if any, and an optional error message. Only the create factory builds
 * instances.
 */
package com.intellij.lang.javascript.buildTools.grunt.ui;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.lang.javascript.buildTools.grunt.structure.GruntTaskFetchException;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TaskFetchErrorInfo {

  private final GeneralCommandLine myCommandLine;
  private final ProcessOutput myProcessOutput;
  private final String myErrorMessage;

  private TaskFetchErrorInfo(@NotNull GeneralCommandLine commandLine, @Nullable ProcessOutput processOutput,@Nullable String errorMessage) {
    myCommandLine = commandLine;
    myProcessOutput = processOutput;
    myErrorMessage = errorMessage;
  }

  @NotNull
  public GeneralCommandLine getCommandLine() {
    return myCommandLine;
  }

  @Nullable
  public ProcessOutput getProcessOutput() {
    return myProcessOutput;
  }

  @Nullable
  public String getErrorMessage() {
    return myErrorMessage;
  }

  @NotNull
  public static TaskFetchErrorInfo create(@NotNull GruntTaskFetchException e) {
    final GeneralCommandLine commandLine = e.getCommandLine();
    final ExecutionException ee = e.getCause();
    if (ee != null) {
      String message = ee.getMessage();
      final File gruntExeFile = new File(commandLine.getExePath());
      // The hint is added only if the exe path is not an existing absolute file and the message
      // contains "error=2". For example, the bare path "grunt" is relative, so a matching message
      // gets the hint.
      if ((!gruntExeFile.isFile() || !gruntExeFile.isAbsolute()) && message != null && message.contains("error=2")) {
        message += "\n\n" +
                   "Looks like the " + commandLine.getExePath() + " command isn't in your system path.\n" +
                   "In order to view/run tasks, you need to install Grunt's command line interface globally:\n" +
                   "\n" +
                   "  npm install -g grunt-cli\n" +
                   "\n" +
                   "For more information, please see http://gruntjs.com/getting-started\n";
      }
      // The process output is passed along even in this case and may be null.
      return new TaskFetchErrorInfo(commandLine, e.getProcessOutput(), message);
    }
    if(e.getProcessOutput() != null) {
      return new TaskFetchErrorInfo(commandLine, e.getProcessOutput(), null);
    }
    return new TaskFetchErrorInfo(commandLine, e.getProcessOutput(), "Can't fetch grunt tasks");
  }
}
