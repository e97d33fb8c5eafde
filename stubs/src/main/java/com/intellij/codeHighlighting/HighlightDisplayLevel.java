// Stand-in for the host's default highlighting level of an inspection: a severity.
package com.intellij.codeHighlighting;

import com.intellij.lang.annotation.HighlightSeverity;

public class HighlightDisplayLevel {
  public static final HighlightDisplayLevel ERROR = new HighlightDisplayLevel(HighlightSeverity.ERROR);
  public static final HighlightDisplayLevel WARNING = new HighlightDisplayLevel(HighlightSeverity.WARNING);
  public static final HighlightDisplayLevel WEAK_WARNING = new HighlightDisplayLevel(HighlightSeverity.WEAK_WARNING);
  public static final HighlightDisplayLevel INFO = new HighlightDisplayLevel(HighlightSeverity.INFORMATION);

  private final HighlightSeverity mySeverity;

  /**
   * Holds only the severity; the host's class also gives each level a name and an icon.
   */
  public HighlightDisplayLevel(HighlightSeverity severity) {
    mySeverity = severity;
  }

  public HighlightSeverity getSeverity() {
    return mySeverity;
  }
}
