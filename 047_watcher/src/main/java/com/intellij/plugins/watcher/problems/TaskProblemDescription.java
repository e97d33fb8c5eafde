/*
 * Immutable holder for one problem read from a line of tool output: a file path, a line, a column
 * and a message, each of which may be null.
 */
package com.intellij.plugins.watcher.problems;

import org.jetbrains.annotations.Nullable;

public class TaskProblemDescription {
  @Nullable
  private final String myPath;
  @Nullable
  private final Integer myLine;
  @Nullable
  private final Integer myColumn;
  @Nullable
  private final String myMessage;

  /**
   * Null stands for a part that the pattern lacked or that could not be parsed, such as an
   * overflowing number.
   */
  public TaskProblemDescription(@Nullable String path, @Nullable Integer line, @Nullable Integer column, @Nullable String message) {
    myPath = path;
    myLine = line;
    myColumn = column;
    myMessage = message;
  }

  @Nullable
  public String getPath() {
    return myPath;
  }

  @Nullable
  public Integer getLine() {
    return myLine;
  }

  @Nullable
  public Integer getColumn() {
    return myColumn;
  }

  @Nullable
  public String getMessage() {
    return myMessage;
  }
}
