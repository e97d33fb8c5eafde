/*
 * Reuses SQL-92 parsing but gives generic SQL files their own file element type, bound to
 * GenericDialect.INSTANCE, for which no stubs are built. That type is the one getFileNodeType
 * reports.
 */
package com.intellij.sql.dialects.generic;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.StubBuilder;
import com.intellij.psi.stubs.DefaultStubBuilder;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.dialects.sql92.Sql92ParserDefinition;
import com.intellij.sql.psi.stubs.SqlFileElementType;

import org.jetbrains.annotations.NotNull;

public class GenericParserDefinition extends Sql92ParserDefinition {
  /**
   * An instance field, so each parser definition object creates its own file element type.
   */
  IFileElementType GENERIC_SQL_FILE = new SqlFileElementType("GENERIC_SQL_FILE", GenericDialect.INSTANCE) {
    @Override
    public boolean shouldBuildStubFor(VirtualFile file) {
      // False keeps these files out of stub building. The builder below also returns no tree if it
      // is used anyway.
      return false;
    }

    @Override
    public StubBuilder getBuilder() {
      return new DefaultStubBuilder() {
        @Override
        public StubElement buildStubTree(@NotNull final PsiFile file) {
          // generic SQL files get no stub tree
          return null;
        }
      };
    }
  };

  @Override
  public IFileElementType getFileNodeType() {
    return GENERIC_SQL_FILE;
  }
}
