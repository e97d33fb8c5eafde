// Stand-in for the database plug-in's result grid: the contract its grid panel fills.
package com.intellij.database.datagrid;

import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.extractors.ObjectFormatter;
import com.intellij.database.model.info.DatabaseTableLongInfo;
import com.intellij.database.run.TabularDataAccessor;
import com.intellij.database.run.TabularDataHandler;
import com.intellij.database.run.ui.DataAccessType;
import com.intellij.database.run.ui.ResultView;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.UserDataHolder;

import java.util.List;
import javax.swing.JComponent;
import javax.swing.JPanel;

public interface DataGrid extends UserDataHolder, Disposable {
  JComponent getComponent();

  JComponent getPreferredFocusedComponent();

  DataGridModel getDataModel();

  /** The model the newer grid code reads: the grid's model, as this grid keeps no edits apart. */
  default GridModel<TabularDataHandler.Row, TabularDataHandler.Column> getDataModel(DataAccessType type) {
    return getDataModel();
  }

  /** How the result shows: the grid shows rows as rows. */
  default ResultView getResultView() {
    return () -> false;
  }

  SelectionModel getSelectionModel();

  TabularDataAccessor getDataLoader();

  ObjectFormatter getObjectFormatter();

  DatabaseTableLongInfo getDatabaseTable();

  void setDatabaseTable(DatabaseTableLongInfo table);

  DatabaseDialectEx getDatabaseDialect();

  String getQueryText();

  int getResultSetIndex();

  void setResultSetIndex(int index);

  boolean isReady();

  boolean isEmpty();

  boolean isEditable();

  boolean isEditing();

  void stopEditing();

  void insertRow();

  void cloneRow(ModelIndex<TabularDataHandler.Row> row);

  JPanel createFiltersPanel();

  boolean isFilteringSupported();

  void setFilterText(String text, int caretPosition);

  void applyFilter();

  void resetFilters();

  /** Whether the grid's edits are committed at once: plain. */
  default void setAutoCommit(boolean autoCommit) {
  }

  boolean isQueryCancellationSupported();

  boolean hasAsyncQueries();

  void cancelAsyncQueries();

  void sortColumns(List<ModelIndex<TabularDataHandler.Column>> columns, RowSortOrder.SortOrder order);

  boolean isColumnEnabled(ModelIndex<TabularDataHandler.Column> column);

  void setColumnEnabled(ModelIndex<TabularDataHandler.Column> column, boolean enabled);

  boolean isColumnViewModified();

  void resetColumnView();

  ModelIndexSet<TabularDataHandler.Column> getVisibleColumns();

  ModelIndexSet<TabularDataHandler.Row> getVisibleRows();

  /** The row or column a user counts as number n (from 1); null for none. */
  ModelIndex<TabularDataHandler.Row> uiRow(int n);

  ModelIndex<TabularDataHandler.Column> uiColumn(int n);

  void showCell(ModelIndex<TabularDataHandler.Row> row, ModelIndex<TabularDataHandler.Column> column);

  default com.intellij.openapi.editor.colors.EditorColorsScheme getColorsScheme() {
    return com.intellij.openapi.editor.colors.EditorColorsManager.getInstance().getGlobalScheme();
  }
}
