package com.intellij.lang.typescript.compiler.languageService.protocol.commands;

import com.intellij.lang.javascript.service.JSLanguageServiceCacheableCommand;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * A question for the problems of a file, answered by a list of diagnostics; equal questions are the
 * same kind for the same file.
 */
public abstract class TypeScriptDiagnosticsSyncRequest extends TypeScriptCommandWithArguments<TypeScriptFileObject>
  implements JSLanguageServiceCacheableCommand {
  protected TypeScriptDiagnosticsSyncRequest(@NotNull String command, @NotNull String path) {
    super(command, new TypeScriptFileObject());
    arguments.file = path;
  }

  @Override
  public boolean equals(Object o) {
    return o != null && o.getClass() == getClass() && Objects.equals(arguments.file, ((TypeScriptDiagnosticsSyncRequest)o).arguments.file);
  }

  @Override
  public int hashCode() {
    return Objects.hash(getCommand(), arguments.file);
  }
}
