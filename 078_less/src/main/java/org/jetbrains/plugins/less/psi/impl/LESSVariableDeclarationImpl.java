/*
 * Wraps a LESS variable declaration and sends all naming through its first LESSVariableImpl child.
 * Reading the name, renaming and the structure-view presentation each go through getVariable, so a
 * declaration with no such child reads as the empty name and ignores renames.
 */
package org.jetbrains.plugins.less.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.plugins.less.psi.LESSVariableDeclaration;

/** "@name: value"; its name is its variable's. */
public class LESSVariableDeclarationImpl extends LessElementImpl implements LESSVariableDeclaration {
  public LESSVariableDeclarationImpl(ASTNode node) {
    super(node);
  }

  public LESSVariableImpl getVariable() {
    return PsiTreeUtil.getChildOfType(this, LESSVariableImpl.class);
  }

  @Override
  public String getName() {
    LESSVariableImpl variable = getVariable();
    return variable == null ? "" : variable.getName();
  }

  @Override
  public PsiElement setName(String name) {
    LESSVariableImpl variable = getVariable();
    if (variable != null) variable.setName(name);
    return this;
  }

  @Override
  public ItemPresentation getPresentation() {
    // The '@' that the variable's name drops is put back for display, so a declared @color shows
    // as "@color".
    return presentation(this, "@" + getName());
  }
}
