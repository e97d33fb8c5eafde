// Stand-in for the host's text range that is never reversed: its check.
package com.intellij.openapi.util;

public class ProperTextRange {
  public static void assertProperRange(TextRange range) {
    if (range.getStartOffset() > range.getEndOffset() || range.getStartOffset() < 0) throw new AssertionError("Invalid range: " + range);
  }
}
