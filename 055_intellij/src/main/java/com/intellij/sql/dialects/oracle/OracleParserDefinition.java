/*
 * Supplies the parsing pieces for Oracle SQL files: OracleLexer, OracleParser, the root node type
 * ORACLE_SQL_FILE, and PSI elements made by one OracleElementFactory that each definition creates
 * in its constructor and keeps for its lifetime.
 */
package com.intellij.sql.dialects.oracle;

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

public class OracleParserDefinition extends SqlParserDefinitionImpl {
  private final SqlElementFactory myElementFactory;

  public OracleParserDefinition() {
    this.myElementFactory = new OracleElementFactory();
  }

  @NotNull
  public Lexer createLexer(Project project) {
    // Each call returns a new lexer, and createParser likewise returns a new OracleParser bound to
    // OracleDialect.INSTANCE.
    return new OracleLexer();
  }

  public PsiParser createParser(final Project project) {
    return new OracleParser();
  }

  public IFileElementType getFileNodeType() {
    return OracleElementTypes.ORACLE_SQL_FILE;
  }

  @NotNull
  public PsiElement createElement(ASTNode node) {
    // Both createElement overloads use the same factory, one for AST nodes and one for stubs.
    return this.myElementFactory.createCompositeElement(node);
  }

  public <T extends PsiElement> T createElement(StubElement<T> stub) {
    return this.myElementFactory.createCompositeElement(stub);
  }
}
