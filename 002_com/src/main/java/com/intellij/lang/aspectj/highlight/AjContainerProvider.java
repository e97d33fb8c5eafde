/*
 * Makes an inter-type declaration's container its aspect; for any other element this provider
 * returns null.
 */
package com.intellij.lang.aspectj.highlight;

import com.intellij.codeInsight.ContainerProvider;
import com.intellij.lang.aspectj.psi.PsiInterTypeDeclaration;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AjContainerProvider implements ContainerProvider {

    @Nullable
    public PsiElement getContainer(@NotNull PsiElement element) {
        if (element instanceof PsiInterTypeDeclaration) {
            return ((PsiInterTypeDeclaration) element).getAspect();
        }

        return null;
    }
}
