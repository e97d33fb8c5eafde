/*
 * Connects MySQL parsing to the IDE: each request gets a new MysqlLexer or MysqlParser, the file
 * node type marks MySQL files, and PSI elements are built from both AST nodes and stubs.
 */
package com.intellij.sql.dialects.mysql;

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

public class MysqlParserDefinition extends SqlParserDefinitionImpl {
  /**
   * One element factory per definition instance serves both createElement overloads.
   */
  private final SqlElementFactory myElementFactory = new MysqlElementFactory();

  @Override
  @NotNull
  public Lexer createLexer(Project project) {
    return new MysqlLexer();
  }

  @Override
  public PsiParser createParser(Project project) {
    return new MysqlParser();
  }

  @Override
  public IFileElementType getFileNodeType() {
    return MysqlElementTypes.MYSQL_SQL_FILE;
  }

  @Override
  @NotNull
  public PsiElement createElement(ASTNode node) {
    return myElementFactory.createCompositeElement(node);
  }

  @Override
  public <T extends PsiElement> T createElement(StubElement<T> psi) {
    return myElementFactory.createCompositeElement(psi);
  }
}
