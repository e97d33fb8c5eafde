// Stand-in for the host's in-memory parameter: a name, a type and modifiers.
package com.intellij.psi.impl.light;

import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiType;

/**
 * A parameter whose copy shares its type and copies its modifier list.
 */
public class LightParameter extends LightModifierListOwner implements PsiParameter {
  private final PsiType myType;

  public LightParameter(String name, PsiType type) {
    super(null, name);
    myType = type;
  }

  @Override
  public PsiType getType() {
    return myType;
  }

  @Override
  public com.intellij.psi.PsiElement[] getChildren() {
    return new com.intellij.psi.PsiElement[]{getModifierList()};
  }

  @Override
  public String getText() {
    return (getModifierList().getText() + " " + myType.getCanonicalText() + " " + getName()).trim();
  }

  @Override
  public LightParameter copy() {
    return new LightParameter(getName(), myType).withModifiersOf(this);
  }
}
