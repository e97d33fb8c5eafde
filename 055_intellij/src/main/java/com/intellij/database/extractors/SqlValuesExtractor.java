package com.intellij.database.extractors;

import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.model.info.DatabaseTableLongInfo;
import com.intellij.database.run.TabularDataHandler;
import com.intellij.database.util.CharOut;
import com.intellij.database.util.DdlBuilder;

import org.jetbrains.annotations.Nullable;

/**
 * Base of the extractors that write rows as SQL statements on the table, if known.
 */
public abstract class SqlValuesExtractor extends DefaultValuesExtractor {
  @Nullable protected final DatabaseTableLongInfo myDatabaseTable;

  protected SqlValuesExtractor(ObjectFormatter converter, @Nullable DatabaseTableLongInfo databaseTable) {
    super(converter);
    myDatabaseTable = databaseTable;
  }

  @Override
  public String getFileExtension() {
    return "sql";
  }

  protected DdlBuilder createDdlBuilder(CharOut out, DatabaseDialectEx dialect) {
    return new DdlBuilder(out);
  }

  /** NULL, a number or boolean as it is, else a quoted string with its quotes doubled. */
  protected String getValueLiteral(TabularDataHandler.Row row, TabularDataHandler.Column column, DatabaseDialectEx dialect) {
    String text = getValueText(row, column, dialect);
    if (text == null) return "NULL";
    return isNumberOrBoolean(row, column) ? text : "'" + text.replace("'", "''") + "'";
  }
}
