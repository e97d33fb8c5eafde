/*
 * Asks for one file's syntax errors via "syntacticDiagnosticsSync".
 */
package com.intellij.lang.typescript.compiler.languageService.protocol.commands;

import org.jetbrains.annotations.NotNull;

/**
 * "syntacticDiagnosticsSync": the syntax errors of a file.
 */
public class SyntacticDiagnosticsSyncRequest extends TypeScriptDiagnosticsSyncRequest {
  public SyntacticDiagnosticsSyncRequest(@NotNull String path) {
    // This request equals another syntactic request for the same path, but never a semantic one,
    // because equals compares classes.
    super("syntacticDiagnosticsSync", path);
  }
}
