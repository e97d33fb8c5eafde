// Stand-in for the host's Java type: its text; VOID is the void type.
package com.intellij.psi;

public abstract class PsiType {
  public static final PsiType[] EMPTY_ARRAY = new PsiType[0];
  public static final PsiPrimitiveType VOID = new PsiPrimitiveType("void");

  /** The full text, with qualified class names ("java.util.List<a.B>"). */
  public abstract String getCanonicalText();

  /** The short text ("List<B>"). */
  public abstract String getPresentableText();

  /** The type of the class named. */
  public static PsiClassType getTypeByName(String qualifiedName, com.intellij.openapi.project.Project project,
                                           com.intellij.psi.search.GlobalSearchScope resolveScope) {
    return new com.intellij.psi.impl.light.LightClassType(qualifiedName, project);
  }

  @Override
  public String toString() {
    return getCanonicalText();
  }
}
