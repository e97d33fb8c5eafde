/*
 * Registers PostgreSQL's lexer, parser, file node type and PSI element factory with the platform.
 * The nested PlDefinition keeps the lexer and element creation, but swaps in the PL file node type
 * and builds the parser in PL mode.
 */
package com.intellij.sql.dialects.postgresql;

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

public class PostgresqlParserDefinition extends SqlParserDefinitionImpl {
  /**
   * One factory per definition instance, shared by both createElement overloads for AST nodes and
   * for stubs.
   */
  private final SqlElementFactory myElementFactory = new PostgresqlElementFactory();

  @Override
  @NotNull
  public Lexer createLexer(Project project) {
    return new PostgresqlLexer();
  }

  @Override
  public PsiParser createParser(Project project) {
    // false selects the plain SQL statement grammar; PlDefinition passes true.
    return new PostgresqlParser(false);
  }

  @Override
  public IFileElementType getFileNodeType() {
    return PostgresqlElementTypes.PG_SQL_FILE;
  }

  @Override
  @NotNull
  public PsiElement createElement(ASTNode node) {
    return myElementFactory.createCompositeElement(node);
  }

  @Override
  public <T extends PsiElement> T createElement(StubElement<T> stub) {
    return myElementFactory.createCompositeElement(stub);
  }

  public static class PlDefinition extends PostgresqlParserDefinition {
    @Override
    public IFileElementType getFileNodeType() {
      return PostgresqlElementTypes.PG_PL_SQL_FILE;
    }

    @Override
    public PsiParser createParser(Project project) {
      return new PostgresqlParser(true);
    }
  }
}
