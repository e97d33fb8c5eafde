// Stand-in for the database plug-in's helpers: plain.
package com.intellij.database.util;

import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.model.info.DatabaseTableLongInfo;
import com.intellij.database.run.TabularDataHandler;

public class DbImplUtil {
  /** Whether the column is computed by the database (a row id, say) rather than stored. */
  public static boolean isComputedColumn(TabularDataHandler.Column column) {
    return false;
  }

  /** A builder for SQL text the UI shows or runs. */
  public static DdlBuilder createBuilderForUIExec(DatabaseDialectEx dialect) {
    return new DdlBuilder(CharOut.Util.newSink());
  }

  /** SELECT * FROM the table. */
  public static DdlBuilder createSelectAllQuery(DatabaseTableLongInfo table, DatabaseDialectEx dialect) {
    return createBuilderForUIExec(dialect).keyword("SELECT").space().symbol("*").space().keyword("FROM").space().qualifiedRef(table);
  }

  /** Whether external-parameter patterns may be used: the SQL kit here always has them. */
  public static boolean areParameterPatternsSupported() {
    return true;
  }
}
