/*
 * Connects Blade to the platform's parsing. A file is lexed by the injecting lexer built for the
 * project, parsed by BladeParser into nodes under BladeElementTypes.FILE, and wrapped as a
 * BladeFile. createElement gives directives BladePsiDirective, gives parameters and the three
 * block kinds injection hosts, and gives every other node a plain wrapper.
 */
package com.jetbrains.php.blade.parser;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import com.jetbrains.php.blade.injection.BladeInjectingLexer;
import com.jetbrains.php.blade.psi.BladeFile;
import com.jetbrains.php.blade.psi.BladePsiDirective;
import com.jetbrains.php.blade.psi.BladePsiLanguageInjectionHost;
import com.jetbrains.php.blade.psi.BladeTokenTypes;

/** Blade templates, lexed with their PHP code (the project's directive mapping says where PHP goes). */
public class BladeParserDefinition implements ParserDefinition {
  @Override
  public Lexer createLexer(Project project) {
    return new BladeInjectingLexer(project);
  }

  @Override
  public PsiParser createParser(Project project) {
    return new BladeParser();
  }

  @Override
  public IFileElementType getFileNodeType() {
    return BladeElementTypes.FILE;
  }

  @Override
  public TokenSet getWhitespaceTokens() {
    // Blade's own whitespace only appears between a directive and its "(". Declaring it here lets
    // the builder skip it, so the parser's DIRECTIVE_LBRACE check right after a directive still
    // sees the brace.
    return TokenSet.create(BladeTokenTypes.WHITESPACE);
  }

  @Override
  public TokenSet getCommentTokens() {
    // Blade comments are handed to the builder as comments, so the parser's loop never meets them
    // as template tokens.
    return TokenSet.create(BladeTokenTypes.BLADE_COMMENT);
  }

  @Override
  public PsiElement createElement(ASTNode node) {
    IElementType type = node.getElementType();
    // Element types are compared by identity, since each one is a single shared instance.
    if (type == BladeElementTypes.DIRECTIVE) return new BladePsiDirective(node);
    if (type == BladeElementTypes.DIRECTIVE_PARAMETER || type == BladeElementTypes.TEXT_BLOCK ||
        type == BladeElementTypes.ESCAPED_TEXT_BLOCK || type == BladeElementTypes.RAW_TEXT_BLOCK) {
      return new BladePsiLanguageInjectionHost(node);
    }
    return new ASTWrapperPsiElement(node);
  }

  @Override
  public PsiFile createFile(FileViewProvider viewProvider) {
    return new BladeFile(viewProvider);
  }
}
