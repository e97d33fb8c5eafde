// Stand-in for the host's kind of problem highlighting.
package com.intellij.codeInspection;

public enum ProblemHighlightType {
  GENERIC_ERROR_OR_WARNING, GENERIC_ERROR, ERROR, WARNING, WEAK_WARNING, INFORMATION, LIKE_DEPRECATED, LIKE_UNKNOWN_SYMBOL,
  LIKE_UNUSED_SYMBOL
}
