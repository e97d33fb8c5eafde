// Stand-in for the host's JAM annotation description: the annotation's name and attributes; reads an attribute of the annotation on an element.
package com.intellij.jam.reflect;

import com.intellij.jam.JamStringAttributeElement;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiLiteralExpression;
import com.intellij.psi.PsiModifierList;
import com.intellij.psi.PsiModifierListOwner;

import java.util.ArrayList;
import java.util.List;

public class JamAnnotationMeta {
  private final String myQualifiedName;
  private final List<JamAttributeMeta<?>> myAttributes = new ArrayList<>();

  public JamAnnotationMeta(String qualifiedName) {
    myQualifiedName = qualifiedName;
  }

  public String getAnnoName() {
    return myQualifiedName;
  }

  public JamAnnotationMeta addAttribute(JamAttributeMeta<?> attribute) {
    myAttributes.add(attribute);
    return this;
  }

  /** The annotation on the element; null where it has none. */
  public PsiAnnotation getAnnotation(PsiModifierListOwner owner) {
    PsiModifierList list = owner == null ? null : owner.getModifierList();
    return list == null ? null : list.findAnnotation(myQualifiedName);
  }

  /** The attribute of the annotation on the element (with no literal where either is absent). */
  public <T> JamStringAttributeElement<T> getAttribute(PsiModifierListOwner owner, JamStringAttributeMeta.Single<T> meta) {
    PsiAnnotation annotation = getAnnotation(owner);
    PsiAnnotationMemberValue value = annotation == null ? null : annotation.findAttributeValue(meta.getAttributeLink());
    return new JamStringAttributeElement<>(value instanceof PsiLiteralExpression ? (PsiLiteralExpression)value : null, meta.getConverter());
  }
}
