package com.intellij.psi.jsp;

import com.intellij.psi.ImplicitVariable;
import com.intellij.psi.PsiElement;

/**
 * A variable that a JSP page or tag declares without Java code; the range says where it is visible (1 nested, 2 after
 * its tag, 3 from its tag's start).
 */
public interface JspImplicitVariable extends ImplicitVariable {
  PsiElement getDeclaration();

  int getDeclarationRange();
}
