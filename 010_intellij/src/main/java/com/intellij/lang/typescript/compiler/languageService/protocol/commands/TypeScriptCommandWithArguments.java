/*
 * Pairs a command name with an argument object: getCommand reports the name, and
 * toSerializableObject hands out the argument object to be sent.
 */
package com.intellij.lang.typescript.compiler.languageService.protocol.commands;

import com.intellij.lang.javascript.service.protocol.JSLanguageServiceObject;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceSimpleCommand;

import org.jetbrains.annotations.NotNull;

/**
 * A command of the TypeScript service: its name and its arguments, which are what is sent.
 */
public class TypeScriptCommandWithArguments<A extends JSLanguageServiceObject> implements JSLanguageServiceSimpleCommand {
  @NotNull private final String myCommand;
  @NotNull public final A arguments;

  public TypeScriptCommandWithArguments(@NotNull String command, @NotNull A arguments) {
    myCommand = command;
    this.arguments = arguments;
  }

  @NotNull
  @Override
  public String getCommand() {
    return myCommand;
  }

  @NotNull
  @Override
  public JSLanguageServiceObject toSerializableObject() {
    // This returns the field itself, so changes made to arguments after construction show up in
    // what is sent.
    return arguments;
  }
}
