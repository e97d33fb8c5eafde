package com.intellij.sql.psi;

import com.intellij.psi.PsiLanguageInjectionHost;

public interface SqlStringLiteralExpression extends SqlExpression, PsiLanguageInjectionHost {
}
