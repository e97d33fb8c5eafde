/*
 * Makes a parameter from a name, the element it leads to and an optional type; FtlLightVariable
 * holds all three.
 */
package com.intellij.freemarker.psi.variables;

import com.intellij.freemarker.psi.FtlType;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A parameter standing in no template's tree.
 */
public class FtlLightParameter extends FtlLightVariable implements FtlParameter {
  public FtlLightParameter(@NotNull String name, PsiElement navigationElement, @Nullable FtlType type) {
    super(name, navigationElement, type);
  }

  @Override
  public boolean isVararg() {
    return false;
  }
}
