/*
 * Callback base that receives the elements found during EL resolution. Namespace prefixes, Java
 * variables, methods and properties must each be handled by subclasses, which also accept a
 * substitutor and may offer a name hint. Fields and EL variables are accepted with a default true.
 */
package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.lang.properties.IProperty;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiSubstitutor;
import com.intellij.psi.PsiVariable;
import com.intellij.psi.jsp.el.ELVariable;

import org.jetbrains.annotations.Nullable;

public abstract class ELElementProcessor {

  public abstract boolean processNSPrefix(String nsPrefix);

  public abstract boolean processVariable(PsiVariable variable);

  public abstract boolean processMethod(PsiMethod method);

  public boolean processField(PsiField field) {
    return true;
  }

  public abstract boolean processProperty(IProperty property);

  public abstract void setSubstitutor(PsiSubstitutor substitutor);

  @Nullable
  public abstract String getNameHint();

  /**
   * Overload chosen by static type; a PsiVariable argument goes to the abstract method instead.
   */
  public boolean processVariable(ELVariable variable) {
    return true;
  }
}
