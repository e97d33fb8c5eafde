/*
 * Turns table rows into SQL UPDATE statements, one per row, which set the chosen columns and
 * locate the row through key columns in a WHERE clause. Key columns come from the table's primary
 * key, matched to the result columns by name ignoring case. If none match, or no table is known,
 * the computed columns serve as the key instead. If there are still no key columns, the statements
 * are written without any WHERE clause.
 */
package com.intellij.database.extractors;

import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.model.info.DatabaseTableKeyInfo;
import com.intellij.database.model.info.DatabaseTableLongInfo;
import com.intellij.database.run.TabularDataHandler;
import com.intellij.database.util.CharOut;
import com.intellij.database.util.DbImplUtil;
import com.intellij.database.util.DdlBuilder;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.containers.ContainerUtil;

import gnu.trove.TIntHashSet;

import java.util.Collection;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlUpdateValuesExtractor extends SqlValuesExtractor {

  public SqlUpdateValuesExtractor(ObjectFormatter converter,
                                  @Nullable DatabaseTableLongInfo databaseTable) {
    super(converter, databaseTable);
  }

  @Override
  public void extractValues(@NotNull CharOut sb,
                            TabularDataHandler.Column @NotNull [] columns,
                            @NotNull final Collection<TabularDataHandler.Row> rows,
                            @NotNull DatabaseDialectEx dialect, int @NotNull ... selectedColumns) {
    // A linked set keeps the primary key's column order for the WHERE clause and ignores a name
    // that resolves to the same column twice.
    Set<TabularDataHandler.Column> pkColumns = ContainerUtil.newLinkedHashSet();
    DatabaseTableKeyInfo key = myDatabaseTable == null ? null : myDatabaseTable.getPrimaryKey();

    if (key != null) {
      for (String pkName : key.getColumnNames()) {
        // Key column names with no matching result column are skipped, so a key only partly
        // present in the result still yields the columns it has.
        ContainerUtil.addIfNotNull(pkColumns, getColumnByName(pkName, columns));
      }
    }

    // Fallback used only when no primary key column was found among the result columns.
    if (pkColumns.isEmpty()) {
      for (TabularDataHandler.Column column : columns) {
        if (DbImplUtil.isComputedColumn(column)) {
          pkColumns.add(column);
        }
      }
    }
    // Empty selectedColumns means every column; the selection only affects the SET list, never the
    // WHERE clause.
    final TIntHashSet selected = new TIntHashSet(selectedColumns);
    DdlBuilder builder = createDdlBuilder(sb, dialect);

    for (TabularDataHandler.Row row : rows) {
      builder.keyword("UPDATE").space();
      if (myDatabaseTable != null) {
        builder.qualifiedRef(myDatabaseTable);
      }
      else {
        builder.identifier("MY_TABLE");
      }
      builder.space().keyword("SET").space();
      boolean first = true;
      for (TabularDataHandler.Column column : columns) {
        // Key columns are kept out of SET even when selected, so only non-key, non-computed
        // columns are assigned.
        if ((selected.isEmpty() || selected.contains(column.columnNum)) &&
            !pkColumns.contains(column) && !DbImplUtil.isComputedColumn(column)) {
          if (first) {
            first = false;
          }
          else {
            builder.symbol(",").space();
          }
          builder.columnRef(column.name).space().symbol("=").space().literal(getValueLiteral(row, column, dialect));
        }
      }
      // Every key column is compared against this row's own value and joined with AND, so key (ID,
      // REV) gives "WHERE ID = 1 AND REV = 2".
      if (!pkColumns.isEmpty()) {
        builder.space().keyword("WHERE").space();
        first = true;
        for (TabularDataHandler.Column column : pkColumns) {
          if (first) {
            first = false;
          }
          else {
            builder.space().keyword("AND").space();
          }
          builder.columnRef(column.name).space().symbol("=").space().literal(getValueLiteral(row, column, dialect));
        }
      }
      builder.newStatement();
    }
  }

  /**
   * Returns the first column whose name equals the given one ignoring case, or null when none
   * does.
   */
  @Nullable
  private static TabularDataHandler.Column getColumnByName(String name, TabularDataHandler.Column[] columns) {
    for (TabularDataHandler.Column column : columns) {
      if (StringUtil.equalsIgnoreCase(column.name, name)) return column;
    }
    return null;
  }

}
