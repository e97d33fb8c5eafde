package com.jetbrains.php.blade.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiLanguageInjectionHost;

import org.jetbrains.annotations.NotNull;

/** A block or directive parameter whose content is PHP code. */
public class BladePsiLanguageInjectionHost extends ASTWrapperPsiElement implements PsiLanguageInjectionHost {
  public BladePsiLanguageInjectionHost(@NotNull ASTNode node) {
    super(node);
  }
}
