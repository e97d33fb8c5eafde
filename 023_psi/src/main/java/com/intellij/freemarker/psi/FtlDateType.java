package com.intellij.freemarker.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;

import org.jetbrains.annotations.NotNull;

/**
 * The type of a date value; it has built-ins but no members.
 */
public class FtlDateType extends FtlType {
  public static final FtlDateType INSTANCE = new FtlDateType();

  private FtlDateType() {
  }

  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull PsiElement place, ResolveState state) {
    return true;
  }

  @Override
  public String getPresentableText() {
    return "date";
  }
}
