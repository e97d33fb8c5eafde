/*
 * Connects the LESS lexer and parser to the platform and maps finished AST nodes to PSI. The
 * parser fills a root node of type LESS_FILE. Whitespace tokens come from CSS, comments include
 * LESS's own comment token, and only CSS string tokens count as string literals. createElement
 * picks a PSI class for each node by its element type and falls back to a generic element.
 */
package org.jetbrains.plugins.less;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import org.jetbrains.plugins.less.lexer.LESSLexer;
import org.jetbrains.plugins.less.lexer.LESSTokenTypes;
import org.jetbrains.plugins.less.parser.LESSParser;
import org.jetbrains.plugins.less.psi.LESSFile;
import org.jetbrains.plugins.less.psi.LessArgument;
import org.jetbrains.plugins.less.psi.impl.*;
import org.jetbrains.plugins.less.psi.stubs.types.LessMixinStubElementType;

/** Lexer, parser and file of LESS; CSS nodes make their own PSI, LESS nodes get theirs here (mixins from their element type). */
public class LESSParserDefinition implements ParserDefinition {
  @Override
  public Lexer createLexer(Project project) {
    return new LESSLexer();
  }

  @Override
  public PsiParser createParser(Project project) {
    // A new LESSParser is created on the builder for each parse, so no parser state carries over
    // between files.
    return (root, builder) -> new LESSParser(builder).parse(root);
  }

  @Override
  public IFileElementType getFileNodeType() {
    return LESSElementTypes.LESS_FILE;
  }

  @Override
  public TokenSet getWhitespaceTokens() {
    return CssElementTypes.WHITESPACES;
  }

  @Override
  public TokenSet getCommentTokens() {
    // Both the CSS comment and the LESS comment token are listed, so the builder treats either
    // kind as a comment.
    return TokenSet.create(CssElementTypes.CSS_COMMENT, LESSTokenTypes.COMMENT);
  }

  @Override
  public TokenSet getStringLiteralElements() {
    return TokenSet.create(CssElementTypes.CSS_STRING_TOKEN);
  }

  @Override
  public PsiElement createElement(ASTNode node) {
    // Nodes that already are PSI elements are returned as they are, with no wrapper.
    if (node instanceof PsiElement) return (PsiElement)node;
    IElementType type = node.getElementType();
    // Mixin types build their own PSI. This check must come before the identity tests, because
    // LESS_MIXIN and LESS_PRIMITIVE_MIXIN are both of this type.
    if (type instanceof LessMixinStubElementType) return ((LessMixinStubElementType)type).createElement(node);
    if (type == LESSElementTypes.LESS_VARIABLE) return new LESSVariableImpl(node);
    if (type == LESSElementTypes.LESS_VARIABLE_DECLARATION) return new LESSVariableDeclarationImpl(node);
    if (type == LESSElementTypes.LESS_MIXIN_INVOCATION) return new LESSMixinInvocationImpl(node);
    if (type == LESSElementTypes.LESS_MIXIN_NAME) return new LESSMixinName(node);
    if (type == LESSElementTypes.LESS_NAMESPACE) return new LESSNamespace(node);
    if (type == LESSElementTypes.LESS_ARGUMENT) return new LessArgument(node);
    if (type == LESSElementTypes.LESS_ARGUMENT_LIST) return new LESSArgumentList(node);
    if (type == LESSElementTypes.LESS_NAMED_PARAMETER) return new LessNamedParameter(node);
    if (type == LESSElementTypes.LESS_GUARD) return new LESSGuardImpl(node);
    if (type == LESSElementTypes.LESS_INTERPOLATION) return new LESSInterpolationImpl(node);
    if (type == LESSElementTypes.LESS_VARIABLE_INTERPOLATION) return new LessVariableInterpolationImpl(node);
    if (type == LESSElementTypes.LESS_IMPORT_TYPE) return new LessImportType(node);
    // Types without a branch, such as LESS_OPERATION, LESS_INDEX, LESS_EXTEND_STATEMENT or
    // LESS_GT_MIXIN_INVOCATION, get the generic LessElementImpl.
    return new LessElementImpl(node);
  }

  @Override
  public PsiFile createFile(FileViewProvider viewProvider) {
    return new LESSFile(viewProvider);
  }
}
