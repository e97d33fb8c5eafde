/*
 * Binds EL to the platform: ELLexer for tokens, an ELParser subclass for trees,
 * ELElementTypes.Factory for PSI, and a PsiFileBase that reports ELFileType. Only the parsing of
 * an EL_FILE root is changed: its content is wrapped in one JSP_EL_HOLDER node, so the file's tree
 * runs from the file to the holder to the parsed content.
 */
package com.intellij.psi.impl.source.jsp.el;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.jsp.el.ELElementTypes;
import com.intellij.psi.jsp.el.ELTokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

/**
 * The EL language: ELLexer and ELParser. An EL file holds one expression holder, "${…}" or "#{…}"; the same holder stands
 * in JSP text, where its text is parsed when first needed.
 */
public class ELParserDefinition implements ParserDefinition {
  public static final IFileElementType EL_FILE = new IFileElementType("EL_FILE", ELLanguage.INSTANCE);

  @Override
  public Lexer createLexer(Project project) {
    return new ELLexer();
  }

  @Override
  public PsiParser createParser(Project project) {
    return new ELParser() {
      @Override
      protected boolean parse_root_(IElementType root_, PsiBuilder builder_, int level_) {
        // Any other root is parsed by the superclass unchanged.
        if (root_ != EL_FILE) return super.parse_root_(root_, builder_, level_);
        // The holder marker opens before the superclass parse and closes after it whatever the
        // result, so even a failed parse ends up inside a holder node.
        PsiBuilder.Marker holder = builder_.mark();
        boolean result = super.parse_root_(root_, builder_, level_);
        holder.done(ELTokenType.JSP_EL_HOLDER);
        return result;
      }
    };
  }

  @Override
  public IFileElementType getFileNodeType() {
    return EL_FILE;
  }

  @Override
  public TokenSet getCommentTokens() {
    // EL has no comment tokens here, so the builder skips nothing as a comment.
    return TokenSet.EMPTY;
  }

  @Override
  public TokenSet getStringLiteralElements() {
    // Both kinds of string literal that ELLexer produces count as string literals.
    return TokenSet.create(ELTokenType.JSP_EL_STRING_LITERAL, ELTokenType.JSP_EL_ESCAPED_STRING_LITERAL);
  }

  @Override
  public PsiElement createElement(ASTNode node) {
    return ELElementTypes.Factory.createElement(node);
  }

  @Override
  public PsiFile createFile(FileViewProvider viewProvider) {
    // An anonymous subclass, needed only so that the file reports ELFileType as its type.
    return new PsiFileBase(viewProvider, ELLanguage.INSTANCE) {
      @Override
      public FileType getFileType() {
        return ELFileType.INSTANCE;
      }
    };
  }
}
