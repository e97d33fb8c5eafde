// Stand-in for the host's in-memory field: a name, a type and modifiers; its class is its parent.
package com.intellij.psi.impl.light;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiType;

public class LightField extends LightModifierListOwner implements PsiField {
  private final PsiType myType;

  /**
   * Holds its own name and type, unlike IntelliJ's LightField, which wraps an existing field.
   */
  public LightField(String name, PsiType type) {
    super(null, name);
    myType = type;
  }

  @Override
  public PsiType getType() {
    return myType;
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
    return (getModifierList().getText() + " " + myType.getCanonicalText() + " " + getName()).trim() + ";";
  }

  @Override
  public LightField copy() {
    return new LightField(getName(), myType).withModifiersOf(this);
  }
}
