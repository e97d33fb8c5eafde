/*
 * Supplies the pieces that turn H2 SQL text into a tree: a new lexer and parser per request, the
 * H2 file root type, and PSI elements built from either AST nodes or stubs.
 */
package com.intellij.sql.dialects.h2;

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

public class H2ParserDefinition extends SqlParserDefinitionImpl {
  /**
   * One factory instance serves both createElement overloads, so elements built from text and
   * elements built from stubs go through the same factory.
   */
  private final SqlElementFactory myElementFactory = new H2ElementFactory();

  @NotNull
  @Override
  public Lexer createLexer(Project project) {
    return new H2Lexer();
  }

  @Override
  public PsiParser createParser(Project project) {
    return new H2Parser();
  }

  @Override
  public IFileElementType getFileNodeType() {
    return H2ElementTypes.H2_SQL_FILE;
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
