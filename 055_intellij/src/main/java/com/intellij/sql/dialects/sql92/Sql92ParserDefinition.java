/*
 * Supplies the platform with the SQL-92 lexer, parser and file node type, and turns AST nodes and
 * stubs into PSI elements through one element factory held by each definition.
 */
package com.intellij.sql.dialects.sql92;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.impl.parser.SqlParserDefinitionImpl;

import org.jetbrains.annotations.NotNull;

public class Sql92ParserDefinition extends SqlParserDefinitionImpl {
  /**
   * One factory is created with the definition and shared by both createElement overloads.
   */
  private final Sql92ElementFactory myElementFactory = new Sql92ElementFactory();

  @Override
  @NotNull
  public Lexer createLexer(Project project) {
    return new Sql92Lexer();
  }

  @Override
  public PsiParser createParser(Project project) {
    // Each call builds a new parser, so no parser state is shared between parses.
    return new Sql92Parser();
  }

  @Override
  public IFileElementType getFileNodeType() {
    return Sql92ElementTypes.SQL92_SQL_FILE;
  }

  @Override
  @NotNull
  public PsiElement createElement(ASTNode astNode) {
    return myElementFactory.createCompositeElement(astNode);
  }

  @Override
  public <T extends PsiElement> T createElement(StubElement<T> stubElementStub) {
    return myElementFactory.createCompositeElement(stubElementStub);
  }
}
