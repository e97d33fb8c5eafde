/*
 * Supplies SQL syntax highlighters to the editor: a base factory that works out the dialect for
 * each file, plus one subclass for each fixed dialect. getSyntaxHighlighter asks the overridable
 * getDialect for a dialect and passes it, with the project and file, to the highlighter in the
 * editor package. The nested subclasses override only getDialect, each returning a single dialect
 * instance and ignoring the project and file, so a subclass always highlights with its own
 * dialect.
 */
package com.intellij.sql.highlighting;

import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.db2.Db2Dialect;
import com.intellij.sql.dialects.derby.DerbyDialect;
import com.intellij.sql.dialects.generic.GenericDialect;
import com.intellij.sql.dialects.h2.H2Dialect;
import com.intellij.sql.dialects.hsqldb.HsqldbDialect;
import com.intellij.sql.dialects.mysql.MysqlDialect;
import com.intellij.sql.dialects.oracle.OracleDialect;
import com.intellij.sql.dialects.oracle.plus.OrapDialect;
import com.intellij.sql.dialects.postgresql.PostgresqlDialect;
import com.intellij.sql.dialects.sql92.Sql92Dialect;
import com.intellij.sql.dialects.sqlite.SqliteDialect;
import com.intellij.sql.dialects.sybase.SybaseDialect;
import com.intellij.sql.dialects.tsql.TsqlDialect;
import com.intellij.sql.psi.SqlLanguageSubstitutor;

import org.jetbrains.annotations.NotNull;

public class SqlSyntaxHighlighterFactory extends SyntaxHighlighterFactory {
  /**
   * Builds a new highlighter on every call; the dialect is decided here, once per call, by
   * whichever getDialect the runtime class provides.
   */
  @NotNull
  public SyntaxHighlighter getSyntaxHighlighter(Project project, VirtualFile virtualFile) {
    return new com.intellij.sql.editor.SqlSyntaxHighlighter(getDialect(project, virtualFile), project, virtualFile);
  }

  /**
   * The default resolution defers to the language substitutor, which picks the dialect from the
   * file and project, so this one factory can serve files of different dialects.
   */
  protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
    return SqlLanguageSubstitutor.getSqlLanguageDialect(virtualFile, project);
  }

  /**
   * Pins highlighting to the generic dialect regardless of any per-file setting.
   */
  public static class Generic extends SqlSyntaxHighlighterFactory {
    @Override
    protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
      return GenericDialect.INSTANCE;
    }
  }

  public static class Sql92 extends SqlSyntaxHighlighterFactory {
    @Override
    protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
      return Sql92Dialect.INSTANCE;
    }
  }

  public static class Mysql extends SqlSyntaxHighlighterFactory {
    @Override
    protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
      return MysqlDialect.INSTANCE;
    }
  }

  public static class Sqlite extends SqlSyntaxHighlighterFactory {
    @Override
    protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
      return SqliteDialect.INSTANCE;
    }
  }

  public static class Oracle extends SqlSyntaxHighlighterFactory {
    @Override
    protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
      return OracleDialect.INSTANCE;
    }
  }

  /**
   * Orap returns its own dialect from the Oracle plus package, separate from the Oracle factory
   * above.
   */
  public static class Orap extends SqlSyntaxHighlighterFactory {
    @Override
    protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
      return OrapDialect.INSTANCE;
    }
  }

  public static class Derby extends SqlSyntaxHighlighterFactory {
    @Override
    protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
      return DerbyDialect.INSTANCE;
    }
  }

  public static class Postgres extends SqlSyntaxHighlighterFactory {
    @Override
    protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
      return PostgresqlDialect.INSTANCE;
    }
  }

  public static class Hsqldb extends SqlSyntaxHighlighterFactory {
    @Override
    protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
      return HsqldbDialect.INSTANCE;
    }
  }

  public static class Tsql extends SqlSyntaxHighlighterFactory {
    @Override
    protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
      return TsqlDialect.INSTANCE;
    }
  }

  public static class H2 extends SqlSyntaxHighlighterFactory {
    @Override
    protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
      return H2Dialect.INSTANCE;
    }
  }

  public static class Db2 extends SqlSyntaxHighlighterFactory {
    @Override
    protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
      return Db2Dialect.INSTANCE;
    }
  }

  /**
   * As with every other nested factory here, supporting another dialect means adding a subclass
   * that returns its instance from getDialect; nothing in the base class needs to change.
   */
  public static class Sybase extends SqlSyntaxHighlighterFactory {
    @Override
    protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
      return SybaseDialect.INSTANCE;
    }
  }
}
