// Stand-in for the host's Java type: its text; VOID is the void type.
package com.intellij.psi;

public abstract class PsiType {
  public static final PsiType[] EMPTY_ARRAY = new PsiType[0];
  public static final PsiPrimitiveType VOID = new PsiPrimitiveType("void");
  public static final PsiPrimitiveType BOOLEAN = new PsiPrimitiveType("boolean");
  public static final PsiPrimitiveType CHAR = new PsiPrimitiveType("char");
  public static final PsiPrimitiveType INT = new PsiPrimitiveType("int");
  /** The type of null: it fits every class type. */
  public static final PsiPrimitiveType NULL = new PsiPrimitiveType("null");

  /** The type of java.lang.Object in the scope's project. */
  public static PsiClassType getJavaLangObject(PsiManager manager, com.intellij.psi.search.GlobalSearchScope resolveScope) {
    return new com.intellij.psi.impl.light.LightClassType("java.lang.Object", manager == null ? null : manager.getProject());
  }

  /** The type of java.lang.String in the scope's project. */
  public static PsiClassType getJavaLangString(PsiManager manager, com.intellij.psi.search.GlobalSearchScope resolveScope) {
    return new com.intellij.psi.impl.light.LightClassType("java.lang.String", manager == null ? null : manager.getProject());
  }

  public boolean isValid() {
    return true;
  }

  public boolean equalsToText(String text) {
    return getCanonicalText().equals(text);
  }

  /** Whether a value of the type can be assigned to this one: the same type, or null to a class type. */
  public boolean isAssignableFrom(PsiType type) {
    return type != null && (equals(type) || getCanonicalText().equals(type.getCanonicalText()) || type == NULL && this instanceof PsiClassType);
  }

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
