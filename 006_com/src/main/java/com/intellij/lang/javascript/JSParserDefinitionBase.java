/*
 * Implements the platform's parser definition for one JavaScript dialect from four constructor
 * arguments. The dialect supplies the lexer options, the factory builds a parser for each parse,
 * the file node type marks the root, and the file type goes into every created file. Whitespace,
 * comment and string token sets come from JSTokenTypes. PSI for inner nodes is made by the node
 * type itself, with JSElementImpl as the fallback.
 */
package com.intellij.lang.javascript;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.javascript.psi.JSStubElementType;
import com.intellij.lang.javascript.psi.impl.JSElementImpl;
import com.intellij.lang.javascript.psi.impl.JSFileImpl;
import com.intellij.lang.javascript.types.JSFileElementType;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.function.Function;

/**
 * What the JavaScript parser definitions share: the flex lexer of the dialect, the dialect's
 * parser, the file node type, and PSI made by the node types themselves.
 */
public class JSParserDefinitionBase implements ParserDefinition {
  /**
   * Only its option holder is read, to configure the lexer.
   */
  private final JSLanguageDialect myDialect;
  private final IFileElementType myFileElementType;
  /**
   * Applied once per parse to that parse's builder, so each parse gets its own parser.
   */
  private final Function<PsiBuilder, ? extends com.intellij.lang.javascript.parsing.JavaScriptParser> myParserFactory;
  private final FileType myFileType;

  protected JSParserDefinitionBase(JSLanguageDialect dialect, IFileElementType fileElementType,
                                   Function<PsiBuilder, ? extends com.intellij.lang.javascript.parsing.JavaScriptParser> parserFactory,
                                   FileType fileType) {
    myDialect = dialect;
    myFileElementType = fileElementType;
    myParserFactory = parserFactory;
    myFileType = fileType;
  }

  @Override
  public Lexer createLexer(Project project) {
    // Makes a new lexer on every call, set up by the dialect's option holder.
    return new JSFlexAdapter(myDialect.getOptionHolder());
  }

  @Override
  public PsiParser createParser(Project project) {
    return (root, builder) -> {
      // The parser fills the builder under root; getTreeBuilt then returns the finished tree.
      myParserFactory.apply(builder).parseJS(root);
      return builder.getTreeBuilt();
    };
  }

  @Override
  public IFileElementType getFileNodeType() {
    return myFileElementType;
  }

  @Override
  public TokenSet getWhitespaceTokens() {
    return TokenSet.create(JSTokenTypes.WHITE_SPACE);
  }

  @Override
  public TokenSet getCommentTokens() {
    return JSTokenTypes.COMMENTS;
  }

  @Override
  public TokenSet getStringLiteralElements() {
    return JSTokenTypes.STRING_LITERALS;
  }

  @Override
  public com.intellij.psi.PsiFile createFile(com.intellij.psi.FileViewProvider viewProvider) {
    // The language comes from the file node type, not from myDialect.
    return new JSFileImpl(viewProvider, getFileNodeType().getLanguage(), myFileType);
  }

  @Override
  public PsiElement createElement(ASTNode node) {
    IElementType type = node.getElementType();
    // Checked first so that the file node never reaches the generic fallback below.
    if (type instanceof JSFileElementType) return null; // the file's PSI is made by createFile
    if (type instanceof JSCompositeElementType) return ((JSCompositeElementType)type).construct(node);
    if (type instanceof JSStubElementType) return ((JSStubElementType<?, ?>)type).construct(node);
    // Every type not matched above gets the generic JSElementImpl.
    return new JSElementImpl(node);
  }
}
