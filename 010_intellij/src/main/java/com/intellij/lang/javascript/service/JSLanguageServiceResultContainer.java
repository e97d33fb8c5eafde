package com.intellij.lang.javascript.service;

import com.intellij.lang.javascript.integration.JSAnnotationError;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * What a compile answered: the problems, the files it compiled and the files it wrote.
 */
public class JSLanguageServiceResultContainer {
  @NotNull public final List<JSAnnotationError> results;
  @NotNull public final List<String> processedFiles;
  @NotNull public final List<String> emittedFiles;

  public JSLanguageServiceResultContainer(@NotNull List<JSAnnotationError> results, @NotNull List<String> processedFiles,
                                          @NotNull List<String> emittedFiles) {
    this.results = results;
    this.processedFiles = processedFiles;
    this.emittedFiles = emittedFiles;
  }
}
