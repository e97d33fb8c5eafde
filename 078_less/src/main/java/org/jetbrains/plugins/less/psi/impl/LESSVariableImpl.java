/*
 * Names a LESS variable by its own text, dropping a leading '@'. A rename keeps whichever form the
 * token had, so "@width" renamed to "w" becomes "@w", while an interpolated "name" becomes plain
 * "w".
 */
package org.jetbrains.plugins.less.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;

/** A variable: "@name" (in an interpolation just "name"). */
public class LESSVariableImpl extends LessElementImpl implements PsiNamedElement {
  public LESSVariableImpl(ASTNode node) {
    super(node);
  }

  /** The name without its '@'. */
  @Override
  public String getName() {
    String text = getText();
    return text.startsWith("@") ? text.substring(1) : text;
  }

  @Override
  public PsiElement setName(String name) {
    replaceToken(getFirstChild(), getText().startsWith("@") ? "@" + name : name);
    return this;
  }
}
