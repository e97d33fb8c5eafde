// Stand-in for the host's Java PSI visitor: the visit methods that the in-memory Java elements dispatch to.
package com.intellij.psi;

public abstract class JavaElementVisitor extends PsiElementVisitor {
  public void visitImplicitVariable(ImplicitVariable variable) {
    visitElement(variable);
  }

  public void visitLiteralExpression(PsiLiteralExpression expression) {
    visitElement(expression);
  }

  public void visitMethod(PsiMethod method) {
    visitElement(method);
  }
}
