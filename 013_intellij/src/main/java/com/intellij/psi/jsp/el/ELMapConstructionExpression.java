/*
 * An EL expression that builds a map from a list of entries and reports its resulting type.
 */
package com.intellij.psi.jsp.el;

import com.intellij.psi.PsiType;
import com.intellij.psi.impl.source.jsp.el.impl.TypedELExpression;

import org.jetbrains.annotations.NotNull;

public interface ELMapConstructionExpression extends ELExpression, TypedELExpression {
  @NotNull
  ELMapEntryList getELMapEntryList();

  @Override
  PsiType getType();
}
