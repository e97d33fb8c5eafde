package com.intellij.database.extractors;

import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.run.TabularDataHandler;
import com.intellij.database.util.CharOut;

import java.util.Collection;

/**
 * Writes result rows as text: the header, then the rows, then the footer. Selected columns are
 * given by column number; none selected means every column.
 */
public interface DataExtractor {
  void appendHeader(CharOut out,
                    TabularDataHandler.Column[] columns,
                    boolean forceSkipHeader,
                    boolean appendNewLine,
                    DatabaseDialectEx dialect, int... selectedColumns);

  void extractValues(CharOut out,
                     TabularDataHandler.Column[] columns,
                     Collection<TabularDataHandler.Row> rows,
                     DatabaseDialectEx dialect, int... selectedColumns);

  void appendFooter(CharOut out);

  /** An extractor that writes text. */
  interface Text extends DataExtractor {
  }
}
