// Stand-in for the host's Java class element: members answer plainly.
package com.intellij.psi;

public interface PsiClass extends PsiMember, PsiTypeParameterListOwner, PsiNamedElement {
  PsiClass[] EMPTY_ARRAY = new PsiClass[0];

  default String getQualifiedName() {
    return null;
  }

  default String getName() {
    return null;
  }

  default boolean isInterface() {
    return false;
  }

  default boolean isAnnotationType() {
    return false;
  }

  default boolean isDeprecated() {
    return false;
  }

  default PsiField[] getFields() {
    return PsiField.EMPTY_ARRAY;
  }

  /** The methods and constructors declared in the class. */
  default PsiMethod[] getMethods() {
    return PsiMethod.EMPTY_ARRAY;
  }

  /** The classes this one extends or implements directly. */
  default PsiClass[] getSupers() {
    return EMPTY_ARRAY;
  }

  default PsiClassType[] getSuperTypes() {
    return PsiClassType.EMPTY_ARRAY;
  }

  default PsiTypeParameter[] getTypeParameters() {
    return new PsiTypeParameter[0];
  }

  /** The methods of the class and of its supers. */
  default PsiMethod[] getAllMethods() {
    java.util.List<PsiMethod> result = new java.util.ArrayList<>(java.util.Arrays.asList(getMethods()));
    for (PsiClass s : getSupers()) result.addAll(java.util.Arrays.asList(s.getAllMethods()));
    return result.toArray(PsiMethod.EMPTY_ARRAY);
  }

  default PsiField findFieldByName(String name, boolean checkBases) {
    for (PsiField f : getFields()) {
      if (name.equals(f.getName())) return f;
    }
    if (checkBases) {
      for (PsiClass s : getSupers()) {
        PsiField f = s.findFieldByName(name, true);
        if (f != null) return f;
      }
    }
    return null;
  }

  default PsiMethod[] findMethodsByName(String name, boolean checkBases) {
    java.util.List<PsiMethod> result = new java.util.ArrayList<>();
    for (PsiMethod m : getMethods()) {
      if (name.equals(m.getName())) result.add(m);
    }
    if (checkBases) {
      for (PsiClass s : getSupers()) result.addAll(java.util.Arrays.asList(s.findMethodsByName(name, true)));
    }
    return result.toArray(PsiMethod.EMPTY_ARRAY);
  }

  /** Whether this class extends or implements the base (directly, or through its supers when deep). */
  default boolean isInheritor(PsiClass base, boolean deep) {
    for (PsiClass s : getSupers()) {
      if (s.equals(base) || deep && s.isInheritor(base, true)) return true;
    }
    return false;
  }

  /** Hands the fields and methods of the class and its supers to the processor (those of the hinted name only, where it gives one); false when it stopped. */
  @Override
  default boolean processDeclarations(com.intellij.psi.scope.PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    com.intellij.psi.scope.NameHint hint = processor.getHint(com.intellij.psi.scope.NameHint.KEY);
    return processMembers(this, processor, state, hint == null ? null : hint.getName(state), new java.util.HashSet<>());
  }

  private static boolean processMembers(PsiClass aClass, com.intellij.psi.scope.PsiScopeProcessor processor, ResolveState state, String name,
                                        java.util.Set<PsiClass> visited) {
    if (!visited.add(aClass)) return true;
    java.util.List<PsiNamedElement> members = new java.util.ArrayList<>(java.util.Arrays.asList(aClass.getFields()));
    members.addAll(java.util.Arrays.asList(aClass.getMethods()));
    for (PsiNamedElement member : members) {
      if ((name == null || name.equals(member.getName())) && !processor.execute(member, state)) return false;
    }
    for (PsiClass base : aClass.getSupers()) {
      if (!processMembers(base, processor, state, name, visited)) return false;
    }
    return true;
  }

  default boolean isEnum() {
    return false;
  }

  /** The closing brace of the class body. */
  default PsiElement getRBrace() {
    return null;
  }
}
