// Stand-in for the host's Java literal: plain.
package com.intellij.psi;

public interface PsiLiteralExpression extends PsiExpression {
  /** The literal's value: the string without quotes and escapes, the number, the boolean; null for null. */
  default Object getValue() {
    return null;
  }
}
