// Stand-in for the host's Java array type: its component type and "[]".
package com.intellij.psi;

public class PsiArrayType extends PsiType {
  private final PsiType myComponentType;

  public PsiArrayType(PsiType componentType) {
    myComponentType = componentType;
  }

  public PsiType getComponentType() {
    return myComponentType;
  }

  @Override
  public String getCanonicalText() {
    return myComponentType.getCanonicalText() + "[]";
  }

  @Override
  public String getPresentableText() {
    return myComponentType.getPresentableText() + "[]";
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof PsiArrayType && myComponentType.equals(((PsiArrayType)o).myComponentType);
  }

  @Override
  public int hashCode() {
    return myComponentType.hashCode() * 31;
  }
}
