/*
 * Menu action that applies a filter built from a column and an expression template to the data
 * grid. A '?' in the template marks the value slot. The label puts the display value there, or
 * "..." when there is none. Running the action writes the quoted column identifier followed by the
 * substituted expression into the grid's filter text.
 */
package com.intellij.database.run.actions;

import com.intellij.database.DatabaseDataKeys;
import com.intellij.database.datagrid.DataGrid;
import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.run.TabularDataHandler;
import com.intellij.database.util.DbImplUtil;
import com.intellij.database.util.DdlBuilder;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAware;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ColumnFilterAction extends AnAction implements DumbAware {
  private TabularDataHandler.Column myColumn;
  private String myExpression;
  private Object myValue;

  public ColumnFilterAction(@NotNull TabularDataHandler.Column column, @NotNull String expression) {
    this(column, expression, null, null);
  }

  public ColumnFilterAction(@NotNull TabularDataHandler.Column column, @NotNull String expression, @Nullable Object value,
                            @Nullable String value4Display) {
    super(makeFilterText(column, expression, value4Display));
    myColumn = column;
    myExpression = expression;
    myValue = value;
  }

  private static String makeFilterText(@NotNull TabularDataHandler.Column column, @NotNull String expression, String value) {
    // Doubles each underscore for the label only. Example: column "user_id", expression "= ?" and
    // display value "5" give "user__id = 5".
    String columnName = column.name.replace("_", "__");
    int paramPosition = expression.indexOf('?');
    if (paramPosition < 0) return columnName + " " + expression;
    return columnName + " " + expression.replace("?", value == null ? "..." : value);
  }

  /**
   * Empty, so the presentation keeps the text built in the constructor.
   */
  @Override
  public void update(AnActionEvent e) {
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    DataGrid dataGrid = DatabaseDataKeys.DATA_GRID_KEY.getData(e.getDataContext());
    if (dataGrid == null) return;
    setColumnFilter(dataGrid, myColumn, myExpression, myValue);
  }


  private static void setColumnFilter(DataGrid dataGrid, TabularDataHandler.Column column, String expression, Object value) {
    DatabaseDialectEx dialect = dataGrid.getDatabaseDialect();
    DdlBuilder builder = DbImplUtil.createBuilderForUIExec(dialect);
    // caretPos starts as the index of '?' in the expression and is shifted by the length of the
    // identifier plus space. That makes it an offset into the final statement; -1 means there is
    // no placeholder.
    int caretPos = expression.indexOf('?');
    builder.identifier(column.name).space();
    if (caretPos >= 0) caretPos += builder.length();
    // With no value the '?' is removed, so the caret sits where the value is missing.
    if (value != null) expression = expression.replace("?", value.toString());
    else expression = expression.replace("?", "");
    builder.plain(expression);
    String text = builder.getStatement();
    dataGrid.setFilterText(text, caretPos);
    // The filter is applied at once only when there is no placeholder or a value was substituted.
    // An empty slot only places the text and caret for editing.
    if (caretPos < 0 || caretPos >= 0 && value != null) {
      dataGrid.applyFilter();
    }
  }
}
