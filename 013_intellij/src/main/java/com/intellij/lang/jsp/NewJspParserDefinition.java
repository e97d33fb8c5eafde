/*
 * Parser definition for JSP files. It reuses the JSPX definition but swaps in the JSP lexer and
 * parser and the JSP file element type. File PSI is created through the integration service, and
 * JSP comments are added to the comment tokens.
 */
package com.intellij.lang.jsp;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.lang.PsiParser;
import com.intellij.lang.jspx.JSPXParserDefinition;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.parsing.jsp.JspLexer;
import com.intellij.psi.jsp.BaseJspFile;
import com.intellij.psi.jsp.JspTokenType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;

public class NewJspParserDefinition extends JSPXParserDefinition implements ParserDefinition {
  private TokenSet myCommentTokens;
  /**
   * Lazily parsed root node for JSP files. Parsing re-lexes the chameleon's text with a lexer tied
   * to the original file.
   */
  public static final IFileElementType JSP_FILE = new IFileElementType("JSP_FILE", NewJspLanguage.INSTANCE) {
    public ASTNode parseContents(final ASTNode chameleon) {
      final PsiElement psi = chameleon.getPsi();
      assert psi != null : chameleon;
      final BaseJspFile file = (BaseJspFile)psi.getContainingFile();
      // The lexer is configured with the original file, so a copy such as a completion file is
      // lexed with its source file's settings.
      final BaseJspFile original = (BaseJspFile)file.getOriginalFile();
      final JspLexer lexer = new JspLexer();
      lexer.setFile(original);

      final IBaseJspManager jspManager = JspWithOtherWorldIntegrationService.getInstance().getJspManagerInstance(psi.getProject());
      // When no JSP manager is available, EL is treated as enabled.
      final boolean elIgnored = jspManager != null && jspManager.isElIgnored(original);
      lexer.setElIgnored(elIgnored);

      final PsiBuilderFactory factory = PsiBuilderFactory.getInstance();
      final PsiBuilder builder = factory.createBuilder(file.getProject(), chameleon, lexer, getLanguage(), chameleon.getChars());
      // The parser builds a complete tree for the chameleon's element type, and only its first
      // child is returned as the parsed contents.
      return new JspParser().parse(chameleon.getElementType(), builder).getFirstChildNode();
    }
  };

  @NotNull
  public Lexer createLexer(Project project) {
    return new JspLexer();
  }

  public IFileElementType getFileNodeType() {
    return JSP_FILE;
  }

  @NotNull
  public PsiParser createParser(Project project) {
    return new JspParser();
  }

  public PsiFile createFile(FileViewProvider viewProvider) {
    return JspWithOtherWorldIntegrationService.getInstance().createJspFile((JspxFileViewProvider)viewProvider);
  }

  @NotNull
  public TokenSet getCommentTokens() {
    // Computed once on first call as the union of the inherited comment tokens and JSP_COMMENT,
    // then reused.
    if (myCommentTokens == null) {
      myCommentTokens = TokenSet.orSet(super.getCommentTokens(), TokenSet.create(JspTokenType.JSP_COMMENT));
    }
    return myCommentTokens;
  }
}
