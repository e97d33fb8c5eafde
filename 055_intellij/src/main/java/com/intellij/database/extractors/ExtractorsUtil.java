package com.intellij.database.extractors;

import java.util.Locale;

public class ExtractorsUtil {
  private static final String[] UNITS = {"K", "M", "G", "T"};

  /** 512 gives "512 B", 1536 gives "1.5 KB". */
  public static String getPresentableSize(long size) {
    if (size < 1024) return size + " B";
    double value = size;
    int unit = -1;
    while (value >= 1024 && unit < UNITS.length - 1) {
      value /= 1024;
      unit++;
    }
    return String.format(Locale.ENGLISH, "%.1f %sB", value, UNITS[unit]);
  }

  /** Writes the rows of the columns with the extractor, in the server's dialect: header, values, footer. */
  public static void extract(com.intellij.database.util.CharOut out, com.intellij.database.Dbms dbms,
                             java.util.List<? extends com.intellij.database.run.TabularDataHandler.Column> columns, DataExtractor extractor,
                             java.util.List<? extends com.intellij.database.run.TabularDataHandler.Row> rows) {
    com.intellij.database.dialects.DatabaseDialectEx dialect = com.intellij.database.util.DbImplUtil.getDatabaseDialect(dbms);
    com.intellij.database.run.TabularDataHandler.Column[] array = columns.toArray(new com.intellij.database.run.TabularDataHandler.Column[0]);
    extractor.appendHeader(out, array, false, false, dialect);
    extractor.extractValues(out, array, new java.util.ArrayList<>(rows), dialect);
    extractor.appendFooter(out);
  }
}
