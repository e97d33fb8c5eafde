/*
 * Wires the Apache config lexer, parser, file node type, comment tokens and PSI classes together
 * for the platform, creating a new lexer and parser on each call. createElement turns DIRECTIVE
 * nodes into ACDirective and ARGUMENT nodes into ACArgument, and any other node, such as a
 * SECTION, into ACDirectiveBase, which exposes the name and arguments of a section's start tag.
 */
package com.intellij.lang.apacheConfig.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lang.apacheConfig.ApacheConfigLanguage;
import com.intellij.lang.apacheConfig.lexer.ApacheConfigLexer;
import com.intellij.lang.apacheConfig.lexer.ApacheConfigTokenTypes;
import com.intellij.lang.apacheConfig.psi.ACArgument;
import com.intellij.lang.apacheConfig.psi.ACDirective;
import com.intellij.lang.apacheConfig.psi.ACDirectiveBase;
import com.intellij.lang.apacheConfig.psi.ACElementTypes;
import com.intellij.lang.apacheConfig.psi.ACFile;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

/**
 * Joins the Apache config lexer, parser and PSI.
 */
public class ApacheConfigParserDefinition implements ParserDefinition {
    @Override
    public Lexer createLexer(Project project) {
        return new ApacheConfigLexer();
    }

    @Override
    public PsiParser createParser(Project project) {
        return new ApacheConfigParser();
    }

    @Override
    public IFileElementType getFileNodeType() {
        return ACElementTypes.FILE;
    }

    @Override
    public TokenSet getCommentTokens() {
        // Tokens in this set are skipped by the builder, so the parser never sees comments.
        return ApacheConfigTokenTypes.COMMENTS;
    }

    @Override
    public PsiElement createElement(ASTNode node) {
        if (node.getElementType() == ACElementTypes.DIRECTIVE) return new ACDirective(node);
        if (node.getElementType() == ACElementTypes.ARGUMENT) return new ACArgument(node);
        return new ACDirectiveBase(node);
    }

    @Override
    public PsiFile createFile(FileViewProvider viewProvider) {
        return new ACFile(viewProvider, ApacheConfigLanguage.INSTANCE);
    }
}
