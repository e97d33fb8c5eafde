/*
 * Supplies the T-SQL lexer, parser and file node type, and builds PSI elements through one
 * TsqlElementFactory for both AST nodes and stubs.
 */
package com.intellij.sql.dialects.tsql;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.impl.parser.SqlElementFactory;
import com.intellij.sql.psi.impl.parser.SqlParserDefinitionImpl;

import org.jetbrains.annotations.NotNull;

public class TsqlParserDefinition extends SqlParserDefinitionImpl {
  /**
   * One factory per definition instance, shared by both createElement overloads, so the AST and
   * stub paths map element types the same way.
   */
  private final SqlElementFactory myElementFactory = new TsqlElementFactory();

  @NotNull
  @Override
  public Lexer createLexer(Project project) {
    return new TsqlLexer();
  }

  @Override
  public PsiParser createParser(final Project project) {
    return new TsqlParser();
  }

  @Override
  public IFileElementType getFileNodeType() {
    return TsqlElementTypes.TSQL_SQL_FILE;
  }


  @NotNull
  @Override
  public PsiElement createElement(ASTNode node) {
    return myElementFactory.createCompositeElement(node);
  }

  @Override
  public <T extends PsiElement> T createElement(StubElement<T> stub) {
    return myElementFactory.createCompositeElement(stub);
  }
}
