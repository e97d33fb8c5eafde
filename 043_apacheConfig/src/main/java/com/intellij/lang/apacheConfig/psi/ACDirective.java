/*
 * Represents a single directive line; accept sends ACPsiVisitor instances to visitACDirective and
 * lets any other visitor take the base class's path.
 */
package com.intellij.lang.apacheConfig.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * One directive line, such as "RewriteRule ^a$ /b".
 */
public class ACDirective extends ACDirectiveBase {
    public ACDirective(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ACPsiVisitor) {
            ((ACPsiVisitor) visitor).visitACDirective(this);
        } else {
            super.accept(visitor);
        }
    }
}
