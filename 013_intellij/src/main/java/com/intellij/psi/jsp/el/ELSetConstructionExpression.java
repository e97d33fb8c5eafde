/*
 * An EL expression that builds a set from a data list and reports its resulting type.
 */
package com.intellij.psi.jsp.el;

import com.intellij.psi.PsiType;
import com.intellij.psi.impl.source.jsp.el.impl.TypedELExpression;

import org.jetbrains.annotations.NotNull;

public interface ELSetConstructionExpression extends ELExpression, TypedELExpression {
  @NotNull
  ELDataList getELDataList();

  @Override
  PsiType getType();
}
