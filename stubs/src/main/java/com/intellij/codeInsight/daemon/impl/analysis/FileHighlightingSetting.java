// Stand-in for the host's highlighting levels of a file.
package com.intellij.codeInsight.daemon.impl.analysis;

public enum FileHighlightingSetting {
  NONE, SKIP_INSPECTION, FORCE_HIGHLIGHTING
}
