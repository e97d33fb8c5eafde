/*
 * Groups several commands under the fixed name "composite", keeping the nested commands in the
 * given order and handing them back unchanged.
 */
package com.intellij.lang.typescript.compiler.languageService.protocol.commands;

import com.intellij.lang.javascript.service.protocol.JSLanguageServiceCommand;

import org.jetbrains.annotations.NotNull;

/**
 * Several commands sent as one composite request, answered once all of them ran.
 */
public class TypeScriptCompositeCommand implements JSLanguageServiceCommand {
  public static final String COMPOSITE = "composite";

  @NotNull private final JSLanguageServiceCommand[] myNestedCommands;

  public TypeScriptCompositeCommand(@NotNull JSLanguageServiceCommand... nestedCommands) {
    // The varargs array itself is kept, so a caller that passes an array shares it with this
    // command.
    myNestedCommands = nestedCommands;
  }

  @NotNull
  public JSLanguageServiceCommand[] getNestedCommands() {
    return myNestedCommands;
  }

  @NotNull
  @Override
  public String getCommand() {
    return COMPOSITE;
  }
}
