package com.intellij.webcore.formatter.comments;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Splits a comment block into lines of data that can be wrapped at the right margin.
 */
public abstract class CommentLineDataBuilder {
  public abstract List<CommentLineData> getLines();

  @NotNull
  public abstract CommentLineData parseLine(@NotNull String line);

  /**
   * The offset of the first character at or after the given one that is not a space or tab, -1 when there is none.
   */
  protected static int nextNonWhitespace(@NotNull String line, int offset) {
    for (int i = offset; i < line.length(); i++) {
      char c = line.charAt(i);
      if (c != ' ' && c != '\t') return i;
    }
    return -1;
  }
}
