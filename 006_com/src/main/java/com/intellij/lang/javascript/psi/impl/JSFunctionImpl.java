/*
 * A function declaration node on JSFunctionBaseImpl, plus static helpers for other code. The
 * return-type helper goes through getReturnType, so it reflects the JSDoc @return tag read there.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.psi.PsiElement;

import javax.swing.Icon;

public class JSFunctionImpl extends JSFunctionBaseImpl {
  public JSFunctionImpl(ASTNode node) {
    super(node);
  }

  /** The function's return type as seen from the context; the declared one. */
  public static JSType getReturnTypeInContext(JSFunction function, PsiElement context) {
    return function.getReturnType();
  }

  public static Icon getFunctionIcon(JSFunction function, int flags) {
    return null;
  }
}
