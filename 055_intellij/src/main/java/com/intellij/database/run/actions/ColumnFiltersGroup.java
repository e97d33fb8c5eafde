/*
 * Builds the quick-filter context menu for a data grid column. The group is shown only when the
 * grid supports filtering, and it returns entries only when exactly one column and a row are
 * selected. Entries come in up to three blocks: IS NULL and IS NOT NULL for nullable columns,
 * comparisons against the selected cell's value, and comparisons with a "?" placeholder. Each
 * entry is a ColumnFilterAction built from a FilterExpression template, and string-only operators
 * are offered for string columns alone.
 */
package com.intellij.database.run.actions;

import com.intellij.database.datagrid.DataGrid;
import com.intellij.database.datagrid.ModelIndex;
import com.intellij.database.datagrid.ModelIndexSet;
import com.intellij.database.remote.jdbc.LobInfo;
import com.intellij.database.run.TabularDataHandler.Column;
import com.intellij.database.run.TabularDataHandler.Row;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Separator;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.DatabaseDataKeys.DATA_GRID_KEY;
import static com.intellij.database.util.JdbcUtil.isDateTimeType;
import static com.intellij.database.util.JdbcUtil.isStringType;
import static com.intellij.openapi.util.text.StringUtil.first;

public class ColumnFiltersGroup extends ActionGroup {
  @Override
  public void update(AnActionEvent e) {
    // The group is hidden rather than disabled when the context has no grid, so it takes no menu
    // space.
    final DataGrid dataGrid = DATA_GRID_KEY.getData(e.getDataContext());
    final boolean enabled = dataGrid != null && dataGrid.isFilteringSupported();
    e.getPresentation().setEnabledAndVisible(enabled);
  }

  @NotNull
  @Override
  public AnAction[] getChildren(@Nullable AnActionEvent e) {
    // The event may be null here, in which case no grid can be looked up and the group is empty.
    final DataGrid dataGrid = e == null ? null : DATA_GRID_KEY.getData(e.getDataContext());
    if (dataGrid == null) {
      return EMPTY_ARRAY;
    }

    final ModelIndexSet<Column> columnIndices = dataGrid.getSelectionModel().getSelectedColumns();
    final List<Column> columns = dataGrid.getDataModel().getColumns(columnIndices);
    final ModelIndex<Row> rowIndex = dataGrid.getSelectionModel().getSelectedRow();

    final Row row = rowIndex == null ? null : dataGrid.getDataModel().getRow(rowIndex);
    // With several columns selected, no column selected, or no row selected, the menu stays empty.
    if (row != null && columns.size() == 1) {
      final Column column = columns.get(0);
      final Object cellValue = row.values[column.columnNum];
      final boolean isString = isStringType(column.getJdbcType());
      final List<AnAction> children = new ArrayList<AnAction>();
      if (column.isNullable()) {
        children.add(new ColumnFilterAction(column, "IS NULL"));
        children.add(new ColumnFilterAction(column, "IS NOT NULL"));
      }
      addValueRelatedMenuItems(dataGrid, column, cellValue, children);

      children.add(new Separator());
      // In the placeholder block, quoting follows only the string type, so date-time columns get
      // an unquoted "= ?".
      for (FilterExpression expression : FilterExpression.values()) {
        if (isString || !expression.isStringOnly()) {
          children.add(new ColumnFilterAction(column, expression.getExpression(isString)));
        }
      }
      return children.toArray(new AnAction[children.size()]);
    }
    return EMPTY_ARRAY;
  }

  private static void addValueRelatedMenuItems(DataGrid dataGrid, Column column, Object cellValue, List<AnAction> children) {
    // Nulls, LOB handles and raw bytes have no inline text to compare against, so no value block
    // is added.
    if (cellValue == null || cellValue instanceof LobInfo || cellValue instanceof byte[]) return;
    final boolean isString = isStringType(column.getJdbcType());
    // Date-time literals are quoted like strings, but the LIKE operators still stay excluded for
    // them.
    final boolean quote = isString || isDateTimeType(column.getJdbcType());
    String s = dataGrid.getObjectFormatter().objectToString(cellValue, column, dataGrid.getDatabaseDialect(), false);

    // Null or multi-line text cannot serve as a one-line menu label, so the value block is
    // skipped.
    if (s == null || s.contains("\n")) return;
    // The label text is capped at 50 characters, and the raw cellValue is passed along with it.
    s = first(s, 50, true);

    children.add(new Separator());

    for (FilterExpression expression : FilterExpression.values()) {
      if (isString || !expression.isStringOnly()) {
        children.add(new ColumnFilterAction(column, expression.getExpression(quote), cellValue, s));
      }
    }
  }
  
  /**
   * These are SQL condition templates in which "?" stands for the compared value.
   */
  enum FilterExpression {
    EQUALS("= ?", false),
    NOT_EQUALS("<> ?", false),
    MORE_THAN("> ?", false),
    LESS_THAN("< ?", false), 
    LIKE("LIKE '%?%'", true), 
    NOT_LIKE("NOT LIKE '%?%'", true), 
    ;
    
    private final String myExpression;
    private final boolean myStringOnly;

    FilterExpression(String expression, boolean stringOnly) {
      myExpression = expression;
      myStringOnly = stringOnly;
    }

    public String getExpression(boolean isString) {
      // Only a "?" preceded by a space is wrapped in quotes: "= ?" becomes "= '?'", while "LIKE
      // '%?%'" has no " ?" and is returned unchanged.
      return isString ? myExpression.replace(" ?", " '?'") : myExpression;
    }

    public boolean isStringOnly() {
      return myStringOnly;
    }
  }
}
