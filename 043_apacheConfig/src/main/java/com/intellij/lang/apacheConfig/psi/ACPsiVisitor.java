package com.intellij.lang.apacheConfig.psi;

import com.intellij.psi.PsiRecursiveElementVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * Walks the whole tree, sections included, and calls visitACDirective for every directive line.
 */
public abstract class ACPsiVisitor extends PsiRecursiveElementVisitor {
    public void visitACDirective(@NotNull ACDirective directive) {
        visitElement(directive);
    }
}
