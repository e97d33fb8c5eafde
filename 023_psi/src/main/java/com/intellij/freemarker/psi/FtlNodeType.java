package com.intellij.freemarker.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;

import org.jetbrains.annotations.NotNull;

/**
 * The type of an XML node of the data model; it has built-ins but no members.
 */
public class FtlNodeType extends FtlType {
  public static final FtlNodeType INSTANCE = new FtlNodeType();

  private FtlNodeType() {
  }

  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull PsiElement place, ResolveState state) {
    return true;
  }

  @Override
  public String getPresentableText() {
    return "node";
  }
}
