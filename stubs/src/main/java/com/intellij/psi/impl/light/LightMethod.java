// Stand-in for the host's in-memory method: a name, a return type (none for a constructor), parameters, modifiers and body text.
package com.intellij.psi.impl.light;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiType;

public class LightMethod extends LightModifierListOwner implements PsiMethod {
  private final PsiType myReturnType;
  private final LightParameterList myParameterList = new LightParameterList();
  private final String myBody;
  private final LightCodeBlock myCodeBlock = new LightCodeBlock();

  /** A method whose body is the given text ("{return null;}"); a null return type makes a constructor. */
  public LightMethod(String name, PsiType returnType, String body) {
    super(null, name);
    myReturnType = returnType;
    myBody = body;
    myParameterList.setParent(this);
    myCodeBlock.setParent(this);
  }

  /** The block of the statements added to the method (its body text aside). */
  @Override
  public LightCodeBlock getBody() {
    return myCodeBlock;
  }

  @Override
  public void accept(com.intellij.psi.PsiElementVisitor visitor) {
    if (visitor instanceof com.intellij.psi.JavaElementVisitor) ((com.intellij.psi.JavaElementVisitor)visitor).visitMethod(this);
    else visitor.visitElement(this);
  }

  @Override
  public com.intellij.psi.PsiElement[] getChildren() {
    return new com.intellij.psi.PsiElement[]{getModifierList(), myParameterList, myCodeBlock};
  }

  @Override
  public PsiType getReturnType() {
    return myReturnType;
  }

  @Override
  public boolean isConstructor() {
    return myReturnType == null;
  }

  @Override
  public LightParameterList getParameterList() {
    return myParameterList;
  }

  /** Adds a parameter and gives the one added. */
  public LightParameter addParameter(String name, PsiType type) {
    return (LightParameter)myParameterList.add(new LightParameter(name, type));
  }

  @Override
  public PsiClass getContainingClass() {
    return getParent() instanceof PsiClass ? (PsiClass)getParent() : null;
  }

  @Override
  public boolean hasModifierProperty(String name) {
    return super.hasModifierProperty(name);
  }

  @Override
  public String getText() {
    String type = myReturnType == null ? "" : myReturnType.getCanonicalText() + " ";
    return (getModifierList().getText() + " " + type + getName()).trim() + myParameterList.getText() + " " + myBody;
  }

  @Override
  public LightMethod copy() {
    LightMethod copy = new LightMethod(getName(), myReturnType, myBody).withModifiersOf(this);
    for (PsiParameter p : myParameterList.getParameters()) copy.myParameterList.add(p);
    for (com.intellij.psi.PsiElement s : myCodeBlock.getChildren()) copy.myCodeBlock.add(s.copy());
    return copy;
  }
}
