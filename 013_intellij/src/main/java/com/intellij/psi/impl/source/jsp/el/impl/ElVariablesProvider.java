package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;
import com.intellij.psi.jsp.el.ELExpressionHolder;

/**
 * Implicit EL variables that a framework adds (extension com.intellij.jsp.elVariablesProvider): ELResolveUtil hands them
 * the processor for every unqualified name.
 */
public abstract class ElVariablesProvider {
  public static final ExtensionPointName<ElVariablesProvider> EP_NAME = ExtensionPointName.create("com.intellij.jsp.elVariablesProvider");

  /** Hands the variables visible at the place, in the holder, to the processor; false when it stopped. */
  public abstract boolean processImplicitVariables(PsiElement place, ELExpressionHolder holder, ELElementProcessor processor);
}
