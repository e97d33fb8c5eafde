/*
 * Asks for one file's type errors via "semanticDiagnosticsSync".
 */
package com.intellij.lang.typescript.compiler.languageService.protocol.commands;

import org.jetbrains.annotations.NotNull;

/**
 * "semanticDiagnosticsSync": the type errors of a file.
 */
public class SemanticDiagnosticsSyncRequest extends TypeScriptDiagnosticsSyncRequest {
  public SemanticDiagnosticsSyncRequest(@NotNull String path) {
    // Two such requests for the same path are equal, so they count as the same question.
    super("semanticDiagnosticsSync", path);
  }
}
