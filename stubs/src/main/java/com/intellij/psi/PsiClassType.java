// Stand-in for the host's class type: resolves to its class; type arguments; text built from the class name and arguments.
package com.intellij.psi;

public abstract class PsiClassType extends PsiType {
  public static final PsiClassType[] EMPTY_ARRAY = new PsiClassType[0];

  public abstract PsiClass resolve();

  /** The class with the substitutor of the type's arguments; the stand-in substitutes nothing. */
  public ClassResolveResult resolveGenerics() {
    PsiClass aClass = resolve();
    return new ClassResolveResult() {
      @Override
      public PsiClass getElement() {
        return aClass;
      }

      @Override
      public PsiSubstitutor getSubstitutor() {
        return PsiSubstitutor.EMPTY;
      }
    };
  }

  public interface ClassResolveResult extends ResolveResult {
    /** No class. */
    ClassResolveResult EMPTY = new ClassResolveResult() {
      @Override
      public PsiClass getElement() {
        return null;
      }

      @Override
      public PsiSubstitutor getSubstitutor() {
        return PsiSubstitutor.EMPTY;
      }
    };

    @Override
    PsiClass getElement();

    PsiSubstitutor getSubstitutor();
  }

  /** Also true when the other type's class extends or implements this type's class, or this is Object. */
  @Override
  public boolean isAssignableFrom(PsiType type) {
    if (super.isAssignableFrom(type) || "java.lang.Object".equals(getQualifiedClassName()) && type instanceof PsiClassType) return true;
    PsiClass aClass = type instanceof PsiClassType ? ((PsiClassType)type).resolve() : null;
    return aClass != null && inherits(aClass, getQualifiedClassName());
  }

  private static boolean inherits(PsiClass aClass, String qualifiedName) {
    if (qualifiedName.equals(aClass.getQualifiedName())) return true;
    for (PsiClass base : aClass.getSupers()) {
      if (inherits(base, qualifiedName)) return true;
    }
    return false;
  }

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
