// Stand-in for the host's in-memory modifier list: modifiers (one access modifier at a time) and annotations.
package com.intellij.psi.impl.light;

import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiModifierList;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class LightModifierList extends LightElement implements PsiModifierList {
  private static final List<String> ACCESS = List.of(PsiModifier.PUBLIC, PsiModifier.PROTECTED, PsiModifier.PRIVATE);
  private final Set<String> myModifiers = new LinkedHashSet<>();
  private final List<PsiAnnotation> myAnnotations = new ArrayList<>();

  public LightModifierList() {
    super(null);
  }

  @Override
  public boolean hasModifierProperty(String name) {
    return myModifiers.contains(name);
  }

  @Override
  public void setModifierProperty(String name, boolean value) {
    // Setting public, protected or private drops the other two; packageLocal is stored and printed
    // as a plain entry and clears none, whereas IntelliJ's Java modifier lists clear the access
    // keywords for it.
    if (value && ACCESS.contains(name)) myModifiers.removeAll(ACCESS);
    if (value) myModifiers.add(name);
    else myModifiers.remove(name);
  }

  @Override
  public PsiAnnotation[] getAnnotations() {
    return myAnnotations.toArray(PsiAnnotation.EMPTY_ARRAY);
  }

  @Override
  public com.intellij.psi.PsiElement[] getChildren() {
    return getAnnotations();
  }

  @Override
  public LightAnnotation addAnnotation(String qualifiedName) {
    LightAnnotation annotation = new LightAnnotation(qualifiedName);
    annotation.setParent(this);
    myAnnotations.add(annotation);
    return annotation;
  }

  @Override
  public String getText() {
    StringBuilder sb = new StringBuilder();
    for (PsiAnnotation a : myAnnotations) sb.append(a.getText()).append(' ');
    for (String m : myModifiers) sb.append(m).append(' ');
    return sb.toString().trim();
  }

  @Override
  public LightModifierList copy() {
    LightModifierList copy = new LightModifierList();
    copy.myModifiers.addAll(myModifiers);
    for (PsiAnnotation a : myAnnotations) {
      LightAnnotation annotation = ((LightAnnotation)a).copy();
      annotation.setParent(copy);
      copy.myAnnotations.add(annotation);
    }
    return copy;
  }
}
