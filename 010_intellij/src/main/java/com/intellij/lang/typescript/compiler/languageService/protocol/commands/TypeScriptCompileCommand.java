package com.intellij.lang.typescript.compiler.languageService.protocol.commands;

import org.jetbrains.annotations.NotNull;

/**
 * "compile": the service compiles and writes the output; the answer's body lists the written files
 * (generatedFiles), the compiled ones (processedFiles) and, when asked for, the problems (infos).
 */
public class TypeScriptCompileCommand extends TypeScriptCommandWithArguments<TypeScriptCompileFileArgs> {
  public TypeScriptCompileCommand(@NotNull TypeScriptCompileFileArgs arguments) {
    super("compile", arguments);
  }
}
