/*
 * Carries one Flow command to the protocol in final fields: the command name, its argument list,
 * an optional working directory and optional standard input text, all read back through getters.
 * In the Flow tests the working directory becomes the process's current directory and the input
 * text becomes its standard input.
 */
package com.intellij.lang.javascript.flow.protocol.commands;

import com.intellij.lang.javascript.service.protocol.JSLanguageServiceCommand;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One flow command line: "flow &lt;command&gt; &lt;arguments&gt;" run in a working directory, with text for its
 * standard input when it reads one.
 */
public class FlowJSCommandWithArgument implements JSLanguageServiceCommand {
  @NotNull private final String myCommand;
  @NotNull private final List<String> myArguments;
  @Nullable private final String myWorkingDirectory;
  @Nullable private final String myInputStreamData;

  public FlowJSCommandWithArgument(@NotNull String command, @NotNull List<String> arguments, @Nullable String workingDirectory,
                                   @Nullable String inputStreamData) {
    myCommand = command;
    myArguments = arguments;
    myWorkingDirectory = workingDirectory;
    myInputStreamData = inputStreamData;
  }

  @NotNull
  public String getCommand() {
    return myCommand;
  }

  @NotNull
  public List<String> getArguments() {
    return myArguments;
  }

  @Nullable
  public String getWorkingDirectory() {
    return myWorkingDirectory;
  }

  @Nullable
  public String getInputStreamData() {
    return myInputStreamData;
  }
}
