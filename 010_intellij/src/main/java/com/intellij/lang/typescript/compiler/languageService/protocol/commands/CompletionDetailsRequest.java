/*
 * Builds the "completionEntryDetails" request for the given entry names. The inherited file and
 * position fields are left for the caller to fill, for example with fillFilePosition.
 */
package com.intellij.lang.typescript.compiler.languageService.protocol.commands;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * "completionEntryDetails": the details of completion entries, by name, at a position.
 */
public class CompletionDetailsRequest extends TypeScriptCommandWithArguments<CompletionDetailsRequest.CompletionDetailsRequestArgs> {
  public static class CompletionDetailsRequestArgs extends TypeScriptFileLocationRequestArgs {
    public List<String> entryNames;
  }

  public CompletionDetailsRequest(@NotNull List<String> entryNames) {
    super("completionEntryDetails", new CompletionDetailsRequestArgs());
    arguments.entryNames = entryNames;
  }
}
