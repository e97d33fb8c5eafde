/*
 * Holds one problem a language service reported: its message, optional tooltip, file path and
 * category, plus a start and an end position. The getters return the constructor's values
 * unchanged. Equality and hashing cover the message, path, category and positions but not the
 * tooltip, so duplicate reports can be merged in sets and maps.
 */
package com.intellij.lang.javascript.service;

import com.intellij.lang.javascript.integration.JSAnnotationError;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A problem a language service reported. Two results are equal when they say the same about the
 * same place.
 */
public class JSLanguageServiceAnnotationResult implements JSAnnotationError {
  @NotNull private final String myErrorText;
  @Nullable private final String myTooltipText;
  @Nullable private final String myFileAbsolutePath;
  @Nullable private final String myCategory;
  private final int myLine;
  private final int myColumn;
  private final int myEndLine;
  private final int myEndColumn;

  public JSLanguageServiceAnnotationResult(@NotNull String errorText, @Nullable String tooltipText, @Nullable String fileAbsolutePath,
                                           @Nullable String category, int line, int column, int endLine, int endColumn) {
    myErrorText = errorText;
    myTooltipText = tooltipText;
    myFileAbsolutePath = fileAbsolutePath;
    myCategory = category;
    myLine = line;
    myColumn = column;
    myEndLine = endLine;
    myEndColumn = endColumn;
  }

  /** One error of no file, with the message. */
  @NotNull
  public static List<JSAnnotationError> buildError(@NotNull String message) {
    // The error has no file path, the category "error" and every position 0, so it stands for a
    // failure of the service as a whole rather than a place in a file.
    return Collections.singletonList(new JSLanguageServiceAnnotationResult(message, null, null, "error", 0, 0, 0, 0));
  }

  @Nullable
  @Override
  public String getAbsoluteFilePath() {
    return myFileAbsolutePath;
  }

  @NotNull
  @Override
  public String getDescription() {
    return myErrorText;
  }

  @Nullable
  @Override
  public String getTooltipText() {
    return myTooltipText;
  }

  @Nullable
  @Override
  public String getCategory() {
    return myCategory;
  }

  @Override
  public int getLine() {
    return myLine;
  }

  @Override
  public int getColumn() {
    return myColumn;
  }

  @Override
  public int getEndLine() {
    return myEndLine;
  }

  @Override
  public int getEndColumn() {
    return myEndColumn;
  }

  @Override
  public boolean equals(Object o) {
    // Comparing classes instead of using instanceof means an instance of a subclass is never equal
    // to one of this class, which keeps equals symmetric.
    if (o == null || o.getClass() != getClass()) return false;
    JSLanguageServiceAnnotationResult other = (JSLanguageServiceAnnotationResult)o;
    // The tooltip is left out, so two results that differ only in tooltip text count as equal.
    return myErrorText.equals(other.myErrorText) && Objects.equals(myFileAbsolutePath, other.myFileAbsolutePath) &&
           Objects.equals(myCategory, other.myCategory) && myLine == other.myLine && myColumn == other.myColumn &&
           myEndLine == other.myEndLine && myEndColumn == other.myEndColumn;
  }

  @Override
  public int hashCode() {
    // Hashes a subset of the fields that equals compares, so equal results always hash alike;
    // results that differ only in category or end position share a hash but equals still tells
    // them apart.
    return Objects.hash(myErrorText, myFileAbsolutePath, myLine, myColumn);
  }

  @Override
  public String toString() {
    // A result with no path prints "null" in its place: buildError("boom") gives "null:0:0: boom".
    return myFileAbsolutePath + ":" + myLine + ":" + myColumn + ": " + getDescription();
  }
}
