package com.intellij.lang.typescript.compiler.languageService.protocol.commands.response;

/**
 * Problems as the TypeScript service reports them: per file (infos), each with its category, place,
 * text, error code and source.
 */
public class TypeScriptDiagnosticsResponse {
  public DiagnosticsResponseInfo[] infos;

  public static class DiagnosticsResponseInfo {
    public String file;
    public DiagnosticsResponseDiagnostics[] diagnostics;
  }

  public static class DiagnosticsResponseDiagnostics {
    public String category;
    public DiagnosticsResponseDiagnosticsLineInfo start;
    public DiagnosticsResponseDiagnosticsLineInfo end;
    public String text;
    public String source;
    public int code;
  }

  /** Line and column, both from 1. */
  public static class DiagnosticsResponseDiagnosticsLineInfo {
    public int line;
    public int offset;
  }
}
