// Stand-in for the JavaScript plug-in's kinds of expected types (type evaluation engine not rebuilt).
package com.intellij.lang.javascript.psi;

public enum JSExpectedTypeKind {
  CONTEXTUAL
}
