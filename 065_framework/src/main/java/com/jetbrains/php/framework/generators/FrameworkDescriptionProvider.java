package com.jetbrains.php.framework.generators;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.RunCanceledByUserException;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.php.framework.data.FrameworkConfigurationDescription;

import java.awt.Component;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Makes the description of a command line tool (its commands) by asking the tool.
 */
public interface FrameworkDescriptionProvider {
  ExtensionPointName<FrameworkDescriptionProvider> EP_NAME = ExtensionPointName.create("com.jetbrains.php.framework.descriptionProvider");

  String getFrameworkName();

  @Nullable
  String getFrameworkId();

  /** Asks the user where the tool is, then the tool for its commands. */
  @NotNull
  FrameworkConfigurationDescription createDescription(@Nullable Component component, @NotNull ProgressIndicator pi)
    throws RunCanceledByUserException, FrameworkExecutionException, FrameworkParseException;

  /** The tool's output could not be read; keeps the command and the whole output. */
  class FrameworkParseException extends Exception {
    private final String[] myCommand;
    private final String myOutput;

    public FrameworkParseException(String[] command, String output, String message) {
      super(message);
      myCommand = command;
      myOutput = output;
    }

    public String getCommandText() {
      return StringUtil.join(myCommand, " ");
    }

    public String getOutput() {
      return myOutput;
    }
  }

  /** The tool could not be run. */
  class FrameworkExecutionException extends Exception {
    public FrameworkExecutionException(ExecutionException cause) {
      super(cause.getMessage(), cause);
    }
  }
}
