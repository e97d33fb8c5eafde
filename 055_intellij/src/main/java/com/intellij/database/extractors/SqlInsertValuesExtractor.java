/*
 * Turns table rows into SQL text, one INSERT statement per row, written through the DdlBuilder
 * from the base class, with each value formatted by the inherited getValueLiteral. When no target
 * table is known, appendHeader first writes a CREATE TABLE for the placeholder MY_TABLE, and the
 * INSERTs then target that same name. Computed columns are always left out, and a non-empty
 * selectedColumns further narrows the INSERT columns by column number.
 */
package com.intellij.database.extractors;

import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.model.info.DatabaseTableLongInfo;
import com.intellij.database.run.TabularDataHandler;
import com.intellij.database.util.CharOut;
import com.intellij.database.util.DbImplUtil;
import com.intellij.database.util.DdlBuilder;

import gnu.trove.TIntHashSet;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlInsertValuesExtractor extends SqlValuesExtractor {
  /**
   * When true, extractValues writes no parenthesized column-name list, so the VALUES tuple is
   * matched to the table's columns by position only.
   */
  private boolean mySkipColumnNames;

  public SqlInsertValuesExtractor(@NotNull ObjectFormatter converter,
                                  @Nullable DatabaseTableLongInfo databaseTable) {
    super(converter, databaseTable);
  }

  public void setSkipColumnNames(boolean skipColumnNames) {
    mySkipColumnNames = skipColumnNames;
  }

  @Override
  public void appendHeader(CharOut sb,
                           TabularDataHandler.Column[] columns,
                           boolean forceSkipHeader,
                           boolean appendNewLine,
                           DatabaseDialectEx dialect, int... selectedColumns) {
    // The header is written only when no table info was given; with a known table this method
    // writes nothing.
    if (myDatabaseTable == null) {
      DdlBuilder builder = createDdlBuilder(sb, dialect);
      builder.keyword("CREATE").space().keyword("TABLE").space().identifier("MY_TABLE").space().symbol("(").newLine();
      // The first flag puts a comma before every entry but the first, so columns A, computed C, B
      // give "A type," then "B type" with nothing for C.
      boolean first = true;
      for (TabularDataHandler.Column column : columns) {
        if (!DbImplUtil.isComputedColumn(column)) {
          if (first) {
            first = false;
          }
          else {
            builder.symbol(",").newLine();
          }
          // Takes the type name from the dialect, and lists every non-computed column, whatever
          // selectedColumns holds.
          final String typeName = dialect.getTypeName(column);
          builder.space(2).columnRef(column.name).space().type(typeName);
        }
      }
      builder.newLine().symbol(")").symbol(";").newLine();
    }
  }

  @Override
  public void extractValues(@NotNull CharOut sb,
                            TabularDataHandler.Column @NotNull [] columns,
                            @NotNull final Collection<TabularDataHandler.Row> rows,
                            @NotNull DatabaseDialectEx dialect, int @NotNull ... selectedColumns) {
    // An empty selectedColumns means every column; otherwise only columns whose columnNum is in
    // this set are written.
    final TIntHashSet selected = new TIntHashSet(selectedColumns);
    DdlBuilder builder = createDdlBuilder(sb, dialect);

    for (TabularDataHandler.Row row : rows) {
      builder.keyword("INSERT").space().keyword("INTO").space();
      if (myDatabaseTable != null) {
        builder.qualifiedRef(myDatabaseTable).space();
      }
      else {
        builder.identifier("MY_TABLE").space();
      }
      boolean first = true;
      if(!mySkipColumnNames) {
        builder.symbol("(");
        for (TabularDataHandler.Column column : columns) {
          // This filter must stay identical to the one in the VALUES loop, or the name list and
          // value list would differ in count and order.
          if (!DbImplUtil.isComputedColumn(column) && (selected.isEmpty() || selected.contains(column.columnNum))) {
            if (first) {
              first = false;
            }
            else {
              builder.symbol(",").space();
            }
            builder.columnRef(column.name);
          }
        }
        builder.symbol(")").space();
      }
      // Reset so the VALUES list also starts without a leading comma.
      first = true;
      builder.keyword("VALUES").space().symbol("(");
      for (TabularDataHandler.Column column : columns) {
        if (!DbImplUtil.isComputedColumn(column) && (selected.isEmpty() || selected.contains(column.columnNum))) {
          if (first) {
            first = false;
          }
          else {
            builder.symbol(",").space();
          }
          builder.literal(getValueLiteral(row, column, dialect));
        }
      }
      builder.symbol(")");
      // Ends this row's statement before the next row's INSERT begins.
      builder.newStatement();
    }
  }
}
