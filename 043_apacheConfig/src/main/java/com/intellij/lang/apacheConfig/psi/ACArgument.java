package com.intellij.lang.apacheConfig.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiLanguageInjectionHost;

import org.jetbrains.annotations.NotNull;

/**
 * One argument of a directive; other languages (regular expressions) may be injected into it.
 */
public class ACArgument extends ASTWrapperPsiElement implements PsiLanguageInjectionHost {
    public ACArgument(@NotNull ASTNode node) {
        super(node);
    }
}
