/*
 * Sets up parsing for the generic SQL dialect by reusing the SQL-92 lexer, parser and element
 * factory under a file element type of its own. That type switches stub building off in two ways,
 * so generic SQL files get no stub trees.
 */
package com.intellij.sql.dialects.generic;

import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.StubBuilder;
import com.intellij.psi.stubs.DefaultStubBuilder;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.dialects.sql92.Sql92ElementFactory;
import com.intellij.sql.dialects.sql92.Sql92Lexer;
import com.intellij.sql.dialects.sql92.Sql92Parser;
import com.intellij.sql.psi.impl.parser.SqlParserDefinitionBase;
import com.intellij.sql.psi.stubs.SqlFileElementType;

import org.jetbrains.annotations.NotNull;

public class GenericParserDefinition extends SqlParserDefinitionBase {
  /**
   * Both overrides below keep stubs away from generic SQL files: one refuses every file, and the
   * builder yields an empty result even if it is called.
   */
  public static final IFileElementType GENERIC_SQL_FILE = new SqlFileElementType("GENERIC_SQL_FILE", GenericDialect.INSTANCE) {
    @Override
    public boolean shouldBuildStubFor(VirtualFile vFile) {
      // Returning false for every file means stub building is never requested for this file type.
      return false;
    }

    @Override
    public StubBuilder getBuilder() {
      return new DefaultStubBuilder() {
        @Override
        public StubElement buildStubTree(@NotNull PsiFile file) {
          // A null stub tree means no stubs are produced even when this builder is reached
          // directly.
          return null;
        }
      };
    }
  };

  public GenericParserDefinition() {
    super(GENERIC_SQL_FILE, new Sql92ElementFactory());
  }

  @NotNull
  @Override
  public Lexer createLexer(Project project) {
    // Each call returns a fresh lexer instance, so no lexer state is shared between callers.
    return new Sql92Lexer();
  }

  @Override
  public PsiParser createParser(Project project) {
    return new Sql92Parser();
  }
}
