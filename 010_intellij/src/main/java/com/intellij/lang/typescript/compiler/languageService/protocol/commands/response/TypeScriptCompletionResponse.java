package com.intellij.lang.typescript.compiler.languageService.protocol.commands.response;

/**
 * The answer to "completions" and "completionEntryDetails": body lists the entries.
 */
public class TypeScriptCompletionResponse {
  public CompletionEntryDetail[] body;

  public static class CompletionEntryDetail {
    public String name;
    public String kind;
    public String kindModifiers;
  }
}
