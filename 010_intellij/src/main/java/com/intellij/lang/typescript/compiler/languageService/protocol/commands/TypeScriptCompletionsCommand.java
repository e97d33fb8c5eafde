package com.intellij.lang.typescript.compiler.languageService.protocol.commands;

import org.jetbrains.annotations.NotNull;

/**
 * "completions": the names the service offers at a position.
 */
public class TypeScriptCompletionsCommand extends TypeScriptCommandWithArguments<TypeScriptCompletionsRequestArgs> {
  public TypeScriptCompletionsCommand(@NotNull TypeScriptCompletionsRequestArgs arguments) {
    super("completions", arguments);
  }
}
