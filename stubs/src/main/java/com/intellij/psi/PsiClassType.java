// Stand-in for the host's class type: resolves to its class; type arguments; text built from the class name and arguments.
package com.intellij.psi;

public abstract class PsiClassType extends PsiType {
  public static final PsiClassType[] EMPTY_ARRAY = new PsiClassType[0];

  public abstract PsiClass resolve();

  /** The qualified name of the class the type names. */
  public abstract String getQualifiedClassName();

  public PsiType[] getParameters() {
    return PsiType.EMPTY_ARRAY;
  }

  public String getClassName() {
    String name = getQualifiedClassName();
    return name.substring(name.lastIndexOf('.') + 1);
  }

  @Override
  public String getCanonicalText() {
    return getQualifiedClassName() + arguments(true);
  }

  @Override
  public String getPresentableText() {
    return getClassName() + arguments(false);
  }

  private String arguments(boolean canonical) {
    PsiType[] parameters = getParameters();
    if (parameters.length == 0) return "";
    StringBuilder sb = new StringBuilder("<");
    for (int i = 0; i < parameters.length; i++) {
      if (i > 0) sb.append(canonical ? "," : ", ");
      sb.append(canonical ? parameters[i].getCanonicalText() : parameters[i].getPresentableText());
    }
    return sb.append('>').toString();
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof PsiClassType && getCanonicalText().equals(((PsiClassType)o).getCanonicalText());
  }

  @Override
  public int hashCode() {
    return getCanonicalText().hashCode();
  }
}
