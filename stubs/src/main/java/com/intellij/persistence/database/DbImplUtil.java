// Stand-in for the persistence plug-in's database helpers: plain; a data source's dialects, the SELECT of all a table's rows.
package com.intellij.persistence.database;

import com.intellij.lang.Language;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.psi.PsiFile;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.SqlLanguageDialect;

public class DbImplUtil {
  /** The database dialect of the data source the element wraps; null when it tells none. */
  public static DatabaseDialect getDatabaseDialect(DbDataSourceElement element) {
    return element.getDelegate() == null ? null : element.getDelegate().getDatabaseDialect();
  }

  /** The data source a file is bound to whatever its mappings say; null when none is. */
  public static DbDataSourceElement getForcedDataSource(PsiFile file) {
    return null;
  }

  /** The file dialect written for the element's database dialect; the generic one where that is generic or unknown. */
  public static Language getSqlDialect(DbDataSourceElement element) {
    DatabaseDialect dialect = getDatabaseDialect(element);
    for (SqlLanguageDialect sql : SqlDialects.getTopLevelSqlDialects()) {
      if (dialect != SqlDialects.GENERIC.getDatabaseDialect() && sql.getDatabaseDialect() == dialect) return sql;
    }
    return SqlDialects.GENERIC;
  }

  /** SELECT * FROM the table, named with its schema in the dialect's quotes where it needs them. */
  public static DdlBuilder createSelectAllQuery(DatabaseTableLongInfo table, DatabaseDialect dialect) {
    DdlBuilder builder = new DdlBuilder().withDialect(dialect).keyword("SELECT").space().symbol("*").space().keyword("FROM").space();
    if (table.getSchema() != null) builder.identifier(table.getSchema()).symbol(".");
    return builder.identifier(table.getName());
  }
}
