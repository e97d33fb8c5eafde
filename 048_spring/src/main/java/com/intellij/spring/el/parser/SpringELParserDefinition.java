/*
 * Plugs Spring EL into the IDE parsing pipeline: a SpringELLexer feeds a parser that runs the
 * shared SpringELParsing rules over the whole input, and createElement maps the resulting nodes to
 * PSI classes. Files are rooted at SPEL_FILE with SPEL_HOLDER as content type and carry a Spring
 * context provider. When parsing runs under an existing SPEL_FILE context node, the parser adds
 * the SPEL_HOLDER level itself, so both paths produce the same tree shape.
 */
package com.intellij.spring.el.parser;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiType;
import com.intellij.psi.impl.source.jsp.el.ELContextProvider;
import com.intellij.psi.impl.source.jsp.el.ELParserDefinition;
import com.intellij.psi.impl.source.jsp.el.impl.ELExpressionImpl;
import com.intellij.psi.impl.source.jsp.el.impl.ELMethodCallExpressionImpl;
import com.intellij.psi.jsp.ELElementType;
import com.intellij.psi.jsp.el.ELExpression;
import com.intellij.psi.jsp.el.ELTokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.spring.el.SpringELFileType;
import com.intellij.spring.el.SpringELLanguage;
import com.intellij.spring.el.SpringElContextProvider;
import com.intellij.spring.el.lexer.SpringELLexer;
import com.intellij.spring.el.lexer.SpringELTokenType;
import com.intellij.spring.el.psi.SpringELExpressionHolder;
import com.intellij.spring.el.psi.SpringELIdentifier;
import com.intellij.spring.el.psi.SpringELQualifiedType;

import org.jetbrains.annotations.NotNull;

public class SpringELParserDefinition extends ELParserDefinition implements SpringELElementType {
  /**
   * Static, so one parsing instance is shared by every parser this definition creates.
   */
  private static final SpringELParsing SPRING_EL_PARSING = new SpringELParsing();
  /**
   * Lets both a plain dot and safe navigation link a receiver to its method in SPEL_METHOD_CALL
   * nodes.
   */
  private static final TokenSet CALL_TOKEN_SET = TokenSet.create(ELTokenType.JSP_EL_DOT, SpringELTokenType.SPEL_SAFE_NAVIGATION);

  public PsiFile createFile(FileViewProvider fileViewProvider) {
    return new PsiFileBase(fileViewProvider, SpringELLanguage.INSTANCE) {
      {
        // The content type SPEL_HOLDER matches the holder node that parse adds under a file
        // context.
        init(SPEL_FILE, SPEL_HOLDER);
        // Set in the initializer, so the provider is in place as soon as the file object exists.
        putUserData(ELContextProvider.ourContextProviderKey, new SpringElContextProvider(this));
      }

      @NotNull
      public FileType getFileType() {
        return SpringELFileType.INSTANCE;
      }
    };
  }

  @NotNull
  public PsiParser createParser(Project project) {
    return new PsiParser() {

      @NotNull
      public ASTNode parse(final IElementType root, final PsiBuilder builder) {
        ASTNode node = builder.getUserData(ELElementType.ourContextNodeKey);
        // When parsing inside an existing SPEL_FILE node, an extra marker is opened so the result
        // is the root wrapping a SPEL_HOLDER node.
        boolean elUnderFile = node != null && node.getElementType() == SPEL_FILE;
        final PsiBuilder.Marker rootMarker = builder.mark();

        // Opened after rootMarker so it nests inside it; markers close innermost first, which is
        // why SPEL_HOLDER is done before root. Under a SPEL_FILE context the tree is root, then
        // SPEL_HOLDER, then expressions; otherwise expressions sit directly under root.
        PsiBuilder.Marker fileMark = elUnderFile ? builder.mark():null;

        // Expressions are parsed back to back until input ends, so several top-level expressions
        // share one root.
        while (!builder.eof()) {
          SPRING_EL_PARSING.parseExpression(builder);
        }

        if (fileMark != null) {
          fileMark.done(SPEL_HOLDER);
          rootMarker.done(root);
        } else {
          rootMarker.done(root);
        }
        return builder.getTreeBuilt();
      }
    };
  }

  @NotNull
  public PsiElement createElement(final ASTNode node) {
    IElementType type = node.getElementType();
    PsiElement psiElement = null;
    // Each clause assigns psiElement and compares it to null only so the assignment can sit inside
    // the condition. A constructor never yields null, so the first matching type wins and later
    // clauses are skipped. Unmatched types fall through to the base EL definition.
    if (  type == SPEL_HOLDER   &&
          (psiElement = new SpringELExpressionHolder(node)) != null ||
          type == SPEL_IDENTIFIER &&
          (psiElement = new SpringELIdentifier(node)) != null ||
          type == SPEL_QUALIFIED_TYPE &&
          (psiElement = new SpringELQualifiedType(node)) != null ||
          (type == SPEL_TYPE ||
           type == SpringELTokenType.SPEL_NEW)  &&
          (psiElement = new QualifiedTypeExpression(node)) != null||
          type == SPEL_METHOD_CALL &&
          (psiElement = new ELMethodCallExpressionImpl(node) {
            // Replaces the base call-token test with CALL_TOKEN_SET.
            protected boolean isCallToken(ASTNode node) {
              return CALL_TOKEN_SET.contains(node.getElementType());
            }
          }) != null ||
          (psiElement = super.createElement(node)) != null
    )
    return psiElement;
    return psiElement;
  }

  public IFileElementType getFileNodeType() {
    return SPEL_FILE;
  }

  @NotNull
  public Lexer createLexer(Project project) {
    return new SpringELLexer();
  }

  /**
   * PSI for type-reference and constructor nodes; its type comes from the qualified-type child.
   */
  private static class QualifiedTypeExpression extends ELExpressionImpl {
    private static final TokenSet FILTER = TokenSet.create(SPEL_QUALIFIED_TYPE);

    public QualifiedTypeExpression(ASTNode node) {
      super(node);
    }

    public PsiType getType() {
      // Only the first SPEL_QUALIFIED_TYPE child counts, and the type is null without one, as when
      // T is not followed by a parenthesis. For T(java.lang.String), the child spanning
      // java.lang.String supplies the type.
      ASTNode[] children = getNode().getChildren(FILTER);
      return children.length > 0 ? ((ELExpression) children[0].getPsi()).getType():null;
    }
  }
}
