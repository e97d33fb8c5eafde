/*
 * Plugs the Sybase language into the platform: it supplies the Sybase lexer, a new SybaseParser
 * for each request, the ASE file root type, and element creation. Nodes and stubs are both turned
 * into tree elements by a single AseElementFactory that this definition owns.
 */
package com.intellij.sql.dialects.sybase;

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

public class SybaseParserDefinition extends SqlParserDefinitionImpl {
  /**
   * Created once per definition and shared by both createElement overloads.
   */
  private final SqlElementFactory myElementFactory = new AseElementFactory();

  @NotNull
  @Override
  public Lexer createLexer(Project project) {
    return new SybaseLexer();
  }

  @Override
  public PsiParser createParser(Project project) {
    return new SybaseParser();
  }

  @Override
  public IFileElementType getFileNodeType() {
    return AseElementTypes.ASE_SQL_FILE;
  }

  @NotNull
  @Override
  public PsiElement createElement(ASTNode node) {
    return myElementFactory.createCompositeElement(node);
  }

  @Override
  public <T extends PsiElement> T createElement(StubElement<T> stub) {
    // Stub-based creation goes through the same factory as node-based creation, so the same
    // element kinds come out of either path.
    return myElementFactory.createCompositeElement(stub);
  }
}
