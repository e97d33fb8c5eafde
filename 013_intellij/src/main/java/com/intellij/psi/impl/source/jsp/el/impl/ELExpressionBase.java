/*
 * Common base for EL expression PSI nodes that wraps an AST node. It takes its language from its
 * parent, has no type by default, and dispatches visitors.
 */
package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiType;
import com.intellij.psi.jsp.el.ELElementVisitor;
import com.intellij.psi.jsp.el.ELExpression;

import org.jetbrains.annotations.NotNull;

public class ELExpressionBase extends ASTWrapperPsiElement implements ELExpression {
  public ELExpressionBase(ASTNode node) {
    super(node);
  }

  @NotNull
  public Language getLanguage() {
    final PsiElement parent = getParent();
    // Reports whatever language the parent reports.
    return parent.getLanguage();
  }

  public PsiType getType() {
    return null;
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    // EL visitors get the EL-specific callback; any other visitor sees a generic element.
    if (visitor instanceof ELElementVisitor) ((ELElementVisitor)visitor).visitELExpression(this);
    else visitor.visitElement(this);
  }


  /**
   * Drops the Impl suffix from the class name. Every class starting with ELBinary becomes
   * ELBinaryExpression, and ELLiteralExpressionImpl becomes ELLiteral.
   */
  public String toString() {
    final String s = getClass().getSimpleName();
    final String type = StringUtil.trimEnd(s, "Impl");
    if (type.startsWith("ELBinary")) return "ELBinaryExpression";
    else if ("ELLiteralExpression".equals(type) || "ELParameterListExpression".equals(type)) return StringUtil.trimEnd(type, "Expression");

    return type;
  }
}
