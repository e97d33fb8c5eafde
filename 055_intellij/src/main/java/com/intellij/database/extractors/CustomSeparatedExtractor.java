/*
 * Turns rows into delimited text as set by an XsvState. The header and every row pass through the
 * same line writer, which adds the prefix, the separators, the quoted values and the suffix. The
 * line separator is unescaped once in the constructor. It is written between rows but not after
 * the last one, and after the header only when asked. When row numbers are on, they form a leading
 * column headed #.
 */
package com.intellij.database.extractors;

import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.run.TabularDataHandler;
import com.intellij.database.settings.DatabaseSettings;
import com.intellij.database.util.CharOut;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Writes one line per row, the values joined by the separator of the settings. A value holding the
 * separator, a quote or a line break is quoted (every value with "always quote"), a closing quote
 * inside it doubled; a null value is left empty.
 */
public class CustomSeparatedExtractor extends DefaultValuesExtractor {
  private final DatabaseSettings.XsvState myState;
  private final String myExtension;
  private final String myLineSeparator;

  public CustomSeparatedExtractor(DatabaseSettings.XsvState state, ObjectFormatter converter) {
    // Without an explicit extension, the file extension is txt.
    this(state, converter, "txt");
  }

  protected CustomSeparatedExtractor(DatabaseSettings.XsvState state, ObjectFormatter converter, String extension) {
    super(converter);
    myState = state;
    myExtension = extension;
    // the settings keep the line separator escaped, e.g. "\\n"
    myLineSeparator = state.lineSeparator.replace("\\n", "\n").replace("\\r", "\r").replace("\\t", "\t");
  }

  /** Settings that take the row-number and column-name options of the given ones and this separator. */
  protected static DatabaseSettings.XsvState separatedBy(DatabaseSettings.StdState std, String valueSeparator) {
    // Only the row-number, column-name and value-separator fields are set here; the other fields
    // keep what a new XsvState holds.
    DatabaseSettings.XsvState state = new DatabaseSettings.XsvState();
    state.rowNumber = std.rowNumber;
    state.columnNames = std.columnNames;
    state.valueSeparator = valueSeparator;
    return state;
  }

  @Override
  public String getFileExtension() {
    return myExtension;
  }

  @Override
  public void appendHeader(CharOut out,
                           TabularDataHandler.Column[] columns,
                           boolean forceSkipHeader,
                           boolean appendNewLine,
                           DatabaseDialectEx dialect, int... selectedColumns) {
    // No header is written when column names are turned off or the caller forces the skip.
    if (!myState.columnNames || forceSkipHeader) return;
    List<String> names = new ArrayList<>();
    if (myState.rowNumber) names.add("#");
    for (TabularDataHandler.Column column : getSelectedColumns(columns, selectedColumns)) names.add(column.name);
    appendLine(out, names);
    if (appendNewLine) out.append(myLineSeparator);
  }

  @Override
  public void extractValues(CharOut out,
                            TabularDataHandler.Column[] columns,
                            Collection<TabularDataHandler.Row> rows,
                            DatabaseDialectEx dialect, int... selectedColumns) {
    List<TabularDataHandler.Column> selected = getSelectedColumns(columns, selectedColumns);
    boolean first = true;
    for (TabularDataHandler.Row row : rows) {
      // The separator goes before every row except the first, so two rows come out as r1,
      // separator, r2, with no trailing line break.
      if (!first) out.append(myLineSeparator);
      first = false;
      List<String> values = new ArrayList<>();
      // The row number is placed ahead of the column values, matching the # column of the header.
      if (myState.rowNumber) values.add(String.valueOf(row.rowNum));
      for (TabularDataHandler.Column column : selected) values.add(getValueText(row, column, dialect));
      appendLine(out, values);
    }
  }

  private void appendLine(CharOut out, List<String> values) {
    out.append(myState.linePrefix);
    for (int i = 0; i < values.size(); i++) {
      if (i > 0) out.append(myState.valueSeparator);
      out.append(quote(values.get(i)));
    }
    out.append(myState.lineSuffix);
  }

  private String quote(String value) {
    // A null value is written as nothing, even when always quote is on.
    if (value == null) return "";
    String open = myState.openingQuote;
    String close = myState.closingQuote;
    // Empty separators and quotes are ignored by contains, because every string contains the empty
    // string.
    boolean needed = myState.alwaysQuote ||
                     contains(value, myState.valueSeparator) || contains(value, open) || contains(value, close) ||
                     value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0;
    // For example, with a comma separator and double quotes, a"b becomes "a""b". An empty closing
    // quote is not doubled, since replacing an empty string would insert text between every
    // character.
    return needed ? open + (close.isEmpty() ? value : value.replace(close, close + close)) + close : value;
  }

  private static boolean contains(String value, String part) {
    return !part.isEmpty() && value.contains(part);
  }
}
