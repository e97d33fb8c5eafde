package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.psi.jsp.el.ELExpression;

/**
 * An implicit EL variable that hands the names qualified by it to the processor itself (instead of its type's members).
 */
public interface JspImplicitVariableWithCustomResolve {
  boolean process(ELExpression element, ELElementProcessor processor);
}
