// Stand-in for the host's vararg type (T...): its component type.
package com.intellij.psi;

/**
 * Unlike the host's class, this is no array type.
 */
public class PsiEllipsisType extends PsiType {
  private final PsiType myComponentType;

  public PsiEllipsisType(PsiType componentType) {
    myComponentType = componentType;
  }

  public PsiType getComponentType() {
    return myComponentType;
  }

  @Override
  public String getCanonicalText() {
    return myComponentType.getCanonicalText() + "...";
  }

  @Override
  public String getPresentableText() {
    return myComponentType.getPresentableText() + "...";
  }
}
