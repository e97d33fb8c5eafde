package com.intellij.lang.typescript.compiler.languageService.protocol.commands;

import org.jetbrains.annotations.NotNull;

/**
 * "change": a range of an open file's text is replaced.
 */
public class TypeScriptChangeCommand extends TypeScriptCommandWithArguments<TypeScriptChangeRequestArgs> {
  public TypeScriptChangeCommand(@NotNull TypeScriptChangeRequestArgs arguments) {
    super("change", arguments);
  }
}
