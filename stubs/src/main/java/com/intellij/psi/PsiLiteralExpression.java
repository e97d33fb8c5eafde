// Stand-in for the host's Java literal: plain.
package com.intellij.psi;

public interface PsiLiteralExpression extends PsiExpression {
}
