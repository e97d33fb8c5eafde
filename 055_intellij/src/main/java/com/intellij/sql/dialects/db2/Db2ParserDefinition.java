/*
 * Connects the DB2 SQL dialect to the platform's parsing pipeline. It supplies a DB2 lexer and
 * parser, names the root element type for DB2 SQL files, and builds PSI elements from both AST
 * nodes and stubs through one DB2 element factory.
 */
package com.intellij.sql.dialects.db2;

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

public class Db2ParserDefinition extends SqlParserDefinitionImpl {
  /**
   * One factory per definition serves both createElement overloads, so elements built from parsed
   * AST nodes and from stubs come from the same DB2 element mapping.
   */
  private final SqlElementFactory myElementFactory = new Db2ElementFactory();

  @NotNull
  @Override
  public Lexer createLexer(Project project) {
    return new Db2Lexer();
  }

  @Override
  public PsiParser createParser(Project project) {
    return new Db2Parser();
  }

  @Override
  public IFileElementType getFileNodeType() {
    return Db2ElementTypes.DB2_SQL_FILE;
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
