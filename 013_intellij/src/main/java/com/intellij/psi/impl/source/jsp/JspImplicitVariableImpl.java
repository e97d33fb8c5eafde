package com.intellij.psi.impl.source.jsp;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiType;

/**
 * The implicit variable that tags, tag libraries and EL contexts outside JSP declare.
 */
public class JspImplicitVariableImpl extends ELImplicitVariable {
  public JspImplicitVariableImpl(PsiElement scope, String name, PsiType type, PsiElement declaration, String range) {
    super(scope, name, type, declaration, range);
  }

  public JspImplicitVariableImpl(PsiElement scope, String name, String className, PsiFile declarationFile) {
    super(scope, name, className, declarationFile);
  }
}
