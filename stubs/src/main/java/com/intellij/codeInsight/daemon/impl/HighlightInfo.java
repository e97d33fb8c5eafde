// Stand-in for the host's highlighting result: a description and a text range.
package com.intellij.codeInsight.daemon.impl;

public class HighlightInfo {
  public final String description;
  public final int startOffset;
  public final int endOffset;

  /**
   * Leaves the severity null, while the host's highlights always carry one.
   */
  public HighlightInfo(String description, int startOffset, int endOffset) {
    this.description = description;
    this.startOffset = startOffset;
    this.endOffset = endOffset;
  }

  public int getStartOffset() {
    return startOffset;
  }

  public int getEndOffset() {
    return endOffset;
  }

  private com.intellij.lang.annotation.HighlightSeverity mySeverity;

  public HighlightInfo(String description, int startOffset, int endOffset, com.intellij.lang.annotation.HighlightSeverity severity) {
    this(description, startOffset, endOffset);
    mySeverity = severity;
  }

  public com.intellij.lang.annotation.HighlightSeverity getSeverity() {
    return mySeverity;
  }
}
