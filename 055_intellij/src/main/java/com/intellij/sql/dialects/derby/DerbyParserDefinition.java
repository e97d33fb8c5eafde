/*
 * Supplies the Derby lexer, parser and file node type to the SQL parser infrastructure. PSI
 * creation for both AST nodes and stubs goes through one DerbyElementFactory held by each
 * definition instance.
 */
package com.intellij.sql.dialects.derby;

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

public class DerbyParserDefinition extends SqlParserDefinitionImpl {
  /**
   * A single factory per definition, used by both createElement overloads.
   */
  private final SqlElementFactory myElementFactory = new DerbyElementFactory();

  @NotNull
  public Lexer createLexer(Project project) {
    return new DerbyLexer();
  }

  /**
   * Each call builds a new parser bound to the Derby dialect.
   */
  public PsiParser createParser(Project project) {
    return new DerbyParser();
  }

  public IFileElementType getFileNodeType() {
    return DerbyElementTypes.DERBY_SQL_FILE;
  }

  @NotNull
  public PsiElement createElement(ASTNode node) {
    return myElementFactory.createCompositeElement(node);
  }

  @Override
  public <T extends PsiElement> T createElement(StubElement<T> stub) {
    return myElementFactory.createCompositeElement(stub);
  }
}
