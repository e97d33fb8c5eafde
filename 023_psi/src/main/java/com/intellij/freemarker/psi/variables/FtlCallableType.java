package com.intellij.freemarker.psi.variables;

import com.intellij.freemarker.psi.FtlType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;

import org.jetbrains.annotations.NotNull;

/**
 * The type of a macro, or of a function or method (which give a result); it has no members.
 */
public class FtlCallableType extends FtlType {
  private final boolean myMacro;
  private final FtlParameter[] myParameters;

  public FtlCallableType(boolean macro, FtlParameter... parameters) {
    myMacro = macro;
    myParameters = parameters;
  }

  public boolean isMacro() {
    return myMacro;
  }

  public boolean isFunction() {
    return !myMacro;
  }

  public FtlParameter[] getParameters() {
    return myParameters;
  }

  /** The type of the call's result; not known here. */
  public FtlType getResultType() {
    return null;
  }

  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull PsiElement place, ResolveState state) {
    return true;
  }

  @Override
  public String getPresentableText() {
    return myMacro ? "macro" : "function";
  }
}
