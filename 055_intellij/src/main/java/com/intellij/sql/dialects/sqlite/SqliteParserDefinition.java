/*
 * Ties the SQLite lexer, parser, file node type and element factory together, so SQLite files are
 * lexed, parsed and turned into PSI by these classes.
 */
package com.intellij.sql.dialects.sqlite;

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

public class SqliteParserDefinition extends SqlParserDefinitionImpl {
  /**
   * This one factory builds PSI elements both from AST nodes and from stubs.
   */
  private final SqlElementFactory myElementFactory = new SqliteElementFactory();

  @Override
  @NotNull
  public Lexer createLexer(final Project project) {
    return new SqliteLexer();
  }

  @Override
  public PsiParser createParser(final Project project) {
    return new SqliteParser();
  }

  @Override
  public IFileElementType getFileNodeType() {
    return SqliteElementTypes.SQLITE_SQL_FILE;
  }

  @Override
  @NotNull
  public PsiElement createElement(final ASTNode node) {
    return myElementFactory.createCompositeElement(node);
  }

  @Override
  public <T extends PsiElement> T createElement(final StubElement<T> stub) {
    return myElementFactory.createCompositeElement(stub);
  }
}
