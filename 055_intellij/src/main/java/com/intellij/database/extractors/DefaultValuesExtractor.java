package com.intellij.database.extractors;

import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.run.TabularDataHandler;
import com.intellij.database.util.CharOut;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the extractors behind the copy actions: values come as text from the object formatter,
 * and the file extension names the format.
 */
public abstract class DefaultValuesExtractor implements DataExtractor {
  protected final ObjectFormatter myConverter;

  protected DefaultValuesExtractor(ObjectFormatter converter) {
    myConverter = converter;
  }

  public abstract String getFileExtension();

  /** Whether a header of column names is written; extractors whose settings hold that override this. */
  public void setIncludeColumnNames(boolean includeColumnNames) {
  }

  /** Whether each row's number is written; extractors whose settings hold that override this. */
  public void setIncludeRowNumbers(boolean includeRowNumbers) {
  }

  @Override
  public void appendHeader(CharOut out,
                           TabularDataHandler.Column[] columns,
                           boolean forceSkipHeader,
                           boolean appendNewLine,
                           DatabaseDialectEx dialect, int... selectedColumns) {
  }

  @Override
  public void appendFooter(CharOut out) {
  }

  /** The value as plain text, null for a null value. */
  protected String getValueText(TabularDataHandler.Row row, TabularDataHandler.Column column, DatabaseDialectEx dialect) {
    return myConverter.getValueLiteral(row, column, dialect, false);
  }

  /** Whether the row's value in the column is a number or a boolean: such values are written as their text, unquoted. */
  protected static boolean isNumberOrBoolean(TabularDataHandler.Row row, TabularDataHandler.Column column) {
    Object value = column.columnNum < row.values.length ? row.values[column.columnNum] : null;
    return value instanceof Number || value instanceof Boolean;
  }

  /** The columns whose number is selected, in their order; all of them when none is selected. */
  protected static List<TabularDataHandler.Column> getSelectedColumns(TabularDataHandler.Column[] columns, int... selectedColumns) {
    List<TabularDataHandler.Column> result = new ArrayList<>();
    for (TabularDataHandler.Column column : columns) {
      boolean selected = selectedColumns.length == 0;
      for (int i = 0; !selected && i < selectedColumns.length; i++) selected = selectedColumns[i] == column.columnNum;
      if (selected) result.add(column);
    }
    return result;
  }
}
