package com.intellij.freemarker.psi.variables;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

/**
 * A variable that a provider declares for an element outside templates; it has no type of its own.
 */
public class FtlCustomVariable extends FtlLightVariable {
  public FtlCustomVariable(@NotNull String name, PsiElement declaration) {
    super(name, declaration, null);
  }
}
