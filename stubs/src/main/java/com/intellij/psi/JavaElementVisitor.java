// Stand-in for the host's Java PSI visitor: plain.
package com.intellij.psi;

public abstract class JavaElementVisitor extends PsiElementVisitor {
  public void visitImplicitVariable(ImplicitVariable variable) {
    visitElement(variable);
  }
}
