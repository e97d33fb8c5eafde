// Stand-in for the persistence plug-in's database helpers: plain; the SELECT of all a table's rows.
package com.intellij.persistence.database;

import com.intellij.lang.Language;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.psi.PsiFile;

public class DbImplUtil {
  public static DatabaseDialect getDatabaseDialect(DbDataSourceElement element) {
    return null;
  }

  /** The data source a file is bound to whatever its mappings say; null when none is. */
  public static DbDataSourceElement getForcedDataSource(PsiFile file) {
    return null;
  }

  public static Language getSqlDialect(DbDataSourceElement element) {
    return null;
  }

  /** SELECT * FROM the table, named with its schema in the dialect's quotes where it needs them. */
  public static DdlBuilder createSelectAllQuery(DatabaseTableLongInfo table, DatabaseDialect dialect) {
    DdlBuilder builder = new DdlBuilder().withDialect(dialect).keyword("SELECT").space().symbol("*").space().keyword("FROM").space();
    if (table.getSchema() != null) builder.identifier(table.getSchema()).symbol(".");
    return builder.identifier(table.getName());
  }
}
