// Stand-in for the host's kinds of Java variables a name is suggested for.
package com.intellij.psi.codeStyle;

public enum VariableKind {
  FIELD, STATIC_FIELD, STATIC_FINAL_FIELD, PARAMETER, LOCAL_VARIABLE
}
