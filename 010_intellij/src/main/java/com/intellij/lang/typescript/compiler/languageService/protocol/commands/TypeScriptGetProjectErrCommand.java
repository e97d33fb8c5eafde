package com.intellij.lang.typescript.compiler.languageService.protocol.commands;

import org.jetbrains.annotations.NotNull;

/**
 * "geterrForProject": the service reports the problems of every file of the file's project as
 * syntaxDiag and semanticDiag events, then answers.
 */
public class TypeScriptGetProjectErrCommand extends TypeScriptCommandWithArguments<TypeScriptFileObject> {
  public TypeScriptGetProjectErrCommand(@NotNull String path) {
    super("geterrForProject", new TypeScriptFileObject());
    arguments.file = path;
  }
}
