package com.intellij.sql.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A cast of an expression to a type. The operand is always present, but the target type element
 * may be missing.
 */
public interface SqlTypeCastExpression extends SqlExpression {
  @NotNull
  SqlExpression getExpression();

  @Nullable
  SqlTypeElement getTypeElement();

  /** The leaf before the type element (AS, or a cast operator such as ::); null without a type element. */
  @Nullable
  com.intellij.psi.PsiElement getOpSignElement();
}
