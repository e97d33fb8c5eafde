package com.intellij.freemarker.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;

import org.jetbrains.annotations.NotNull;

/**
 * The type of a template value: it hands the value's members to resolve and completion.
 */
public abstract class FtlType {
  /** Hands the members seen at the place to the processor; false when it stopped. */
  public abstract boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull PsiElement place, ResolveState state);

  /** This type as the class asked for, or null. */
  public <T extends FtlType> T asInstanceOf(Class<T> aClass) {
    return aClass.isInstance(this) ? aClass.cast(this) : null;
  }

  public abstract String getPresentableText();

  @Override
  public String toString() {
    return getPresentableText();
  }
}
