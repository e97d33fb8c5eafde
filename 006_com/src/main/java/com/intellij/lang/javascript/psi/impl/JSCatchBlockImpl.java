/*
 * Wraps a catch block node as a JSCatchBlock, adding no behaviour beyond JSElementImpl.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.*;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

public class JSCatchBlockImpl extends JSElementImpl implements com.intellij.lang.javascript.psi.JSCatchBlock {
  public JSCatchBlockImpl(ASTNode node) {
    super(node);
  }
}
