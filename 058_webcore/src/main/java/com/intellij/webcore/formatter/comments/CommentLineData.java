package com.intellij.webcore.formatter.comments;

import com.intellij.openapi.util.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One line of a comment block: where the comment starts (commentOffset) and where its text starts after the
 * comment prefix (textStartOffset), both -1 when absent.
 */
public class CommentLineData {
  @NotNull
  protected final String line;
  protected int commentOffset = -1;
  protected int textStartOffset = -1;

  public CommentLineData(@NotNull String line) {
    this.line = line;
  }

  @NotNull
  public String getLine() {
    return line;
  }

  /**
   * The width of the line on screen, each tab counted as the tab size.
   */
  public int getLineLength() {
    int length = 0;
    for (int i = 0; i < line.length(); i++) {
      length += line.charAt(i) == '\t' ? getTabSize() : 1;
    }
    return length;
  }

  protected int getTabSize() {
    return 1;
  }

  /**
   * The offset of the space where the line is broken to fit the margin: the last one within the margin after the
   * text start, -1 when the line fits or has no such space.
   */
  protected int calcWrapPos(int rightMargin) {
    if (textStartOffset < 0 || line.length() <= rightMargin) return -1;
    for (int i = Math.min(rightMargin, line.length() - 1); i > textStartOffset; i--) {
      if (line.charAt(i) == ' ') return i;
    }
    return -1;
  }

  /**
   * The line cut at its wrap position: the part that stays, and the text that moves to the next line; null when the
   * line fits.
   */
  @Nullable
  public Pair<String, String> splitLine(int rightMargin) {
    int wrapPos = calcWrapPos(rightMargin);
    if (wrapPos < 0) return null;
    return new Pair<String, String>(line.substring(0, wrapPos), line.substring(wrapPos + 1).trim());
  }

  /**
   * What a line made from moved text starts with: the text before the comment.
   */
  @NotNull
  public String getLinePrefix() {
    return commentOffset >= 0 ? line.substring(0, commentOffset) : "";
  }

  public boolean canBeMergedWithPrevious() {
    return false;
  }
}
