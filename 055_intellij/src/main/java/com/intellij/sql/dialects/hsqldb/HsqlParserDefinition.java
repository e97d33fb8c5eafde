/*
 * Gives the platform the HSQLDB lexer, parser and file node type. It also turns AST nodes and
 * stubs into PSI elements through one HsqlElementFactory per definition.
 */
package com.intellij.sql.dialects.hsqldb;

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

public class HsqlParserDefinition extends SqlParserDefinitionImpl {
  /**
   * The factory's type table sits in a static holder, so all definition instances share one table.
   */
  private final SqlElementFactory myElementFactory = new HsqlElementFactory();

  @Override
  @NotNull
  public Lexer createLexer(final Project project) {
    HsqlLexer lexer = new HsqlLexer();
    if (lexer == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", "com/intellij/sql/dialects/hsqldb/HsqlParserDefinition", "createLexer"));
    }
    return lexer;
  }

  @Override
  public PsiParser createParser(final Project project) {
    // A fresh parser is created on each call.
    return new HsqlParser();
  }

  @Override public IFileElementType getFileNodeType() {
    return HsqlElementTypes.HSQL_SQL_FILE;
  }

  @Override
  @NotNull
  public PsiElement createElement(final ASTNode node) {
    // When the factory has no element for the node, an IllegalStateException is thrown to keep the
    // @NotNull contract.
    PsiElement element = myElementFactory.createCompositeElement(node);
    if (element == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", "com/intellij/sql/dialects/hsqldb/HsqlParserDefinition", "createElement"));
    }
    return element;
  }

  @Override
  public <T extends PsiElement> T createElement(StubElement<T> stub) {
    // The stub path has no null check and returns the factory's result unchanged.
    return myElementFactory.createCompositeElement(stub);
  }
}
