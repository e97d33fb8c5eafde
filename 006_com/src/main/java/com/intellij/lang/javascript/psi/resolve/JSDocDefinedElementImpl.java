package com.intellij.lang.javascript.psi.resolve;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.psi.PsiElement;

/**
 * A member a type declares without a declaration of its own (a record property, a doc-comment
 * property): its name and type, navigating to the element that declares the type.
 */
public class JSDocDefinedElementImpl extends ASTWrapperPsiElement implements JSNamedElement {
  private final String myName;
  private final JSType myType;
  private final PsiElement mySourceElement;

  public JSDocDefinedElementImpl(String name, JSType type, PsiElement sourceElement) {
    super(sourceElement.getNode());
    myName = name;
    myType = type;
    mySourceElement = sourceElement;
  }

  @Override
  public String getName() {
    return myName;
  }

  public JSType getType() {
    return myType;
  }

  @Override
  public PsiElement getNavigationElement() {
    return mySourceElement;
  }
}
