package com.intellij.lang.javascript.integration;

import com.intellij.codeInspection.ProblemHighlightType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A problem an outside tool reported for a file: where it is, what it says, how it is shown.
 */
public interface JSAnnotationError {
  /** The file the problem is in, or null when it belongs to no file. */
  @Nullable
  String getAbsoluteFilePath();

  @NotNull
  String getDescription();

  /** The HTML tooltip, or null to show the description. */
  @Nullable
  String getTooltipText();

  /** "error", "warning" or "info". */
  @Nullable
  String getCategory();

  /** The position of the start and the end, lines and columns from 1 (0: unknown). */
  int getLine();

  int getColumn();

  int getEndLine();

  int getEndColumn();

  /** How the problem is highlighted; null for the category's default. */
  @Nullable
  default ProblemHighlightType getHighlightType() {
    return null;
  }
}
