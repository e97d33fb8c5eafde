package com.intellij.sql.psi;

import com.intellij.psi.PsiLanguageInjectionHost;

public interface SqlStringLiteralExpression extends SqlExpression, PsiLanguageInjectionHost {
  /** The literal's value: its text between the quotes, unescaped. */
  String getValue();
}
