package com.intellij.lang.apacheConfig.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.apacheConfig.lexer.ApacheConfigTokenTypes;
import com.intellij.psi.PsiElement;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A directive line or a section: a name and the arguments that follow it (for a section, the
 * arguments of its start tag).
 */
public class ACDirectiveBase extends ASTWrapperPsiElement {
    public ACDirectiveBase(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public String getName() {
        PsiElement name = findChildByType(ApacheConfigTokenTypes.IDENTIFIER);
        return name == null ? null : name.getText();
    }

    @NotNull
    public List<ACArgument> getArguments() {
        return Arrays.asList(findChildrenByType(ACElementTypes.ARGUMENT, ACArgument.class));
    }
}
