/*
 * Keeps one page of a query's result in a Swing table and serves it to the grid actions through
 * the DataGrid interface. Rows arrive from the data loader, which fills the inner model through a
 * wrapper that may be called from any thread. Setting columns clears the rows. Each batch of rows
 * is appended and, unless sorting is left to the query, sorted. The last row or an error marks the
 * grid ready. Paging, filtering and ORDER BY sorting all reload through loadInner, while hidden
 * columns and local sort orders live only in the panel's own collections.
 */
package com.intellij.database.run.ui;

import com.intellij.database.DatabaseDataKeys;
import com.intellij.database.console.JdbcEngine;
import com.intellij.database.datagrid.DataGrid;
import com.intellij.database.datagrid.DataGridModel;
import com.intellij.database.datagrid.DataGridPomTarget;
import com.intellij.database.datagrid.ModelIndex;
import com.intellij.database.datagrid.ModelIndexSet;
import com.intellij.database.datagrid.RowSortOrder;
import com.intellij.database.datagrid.SelectionModel;
import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.dialects.GenericDialect;
import com.intellij.database.extractors.DataExtractor;
import com.intellij.database.extractors.DefaultValuesExtractor;
import com.intellij.database.extractors.ObjectFormatter;
import com.intellij.database.model.info.DatabaseTableLongInfo;
import com.intellij.database.run.SingleTableDataAccessor;
import com.intellij.database.run.TableTabularDataHandler;
import com.intellij.database.run.TabularDataAccessor;
import com.intellij.database.run.TabularDataHandler;
import com.intellij.database.util.CharOut;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.ide.DataManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.components.JBLoadingPanel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

import org.jetbrains.annotations.NonNls;

/**
 * The result grid: a page of a query's rows in a table, loaded through its data loader, with a filter, column sorting and
 * hidden columns. Page n of size s holds the rows (n-1)*s+1 .. n*s; a size of 0 or less puts all rows on one page.
 */
public class TableResultPanel extends UserDataHolderBase implements DataGrid, Disposable {
  private final Project myProject;
  private final TabularDataAccessor myDataLoader;
  private final Model myModel = new Model();
  private final JTable myTable = new JTable(myModel);
  /**
   * The loading panel is the grid's outer component; the table sits in a scroll pane inside it.
   */
  private final JBLoadingPanel myComponent = new JBLoadingPanel(new BorderLayout(), this, 0);
  private final TabularDataHandler myEDTSafeWrapper;
  protected final JTextField myFiltersField = new JTextField();
  /** Set when the query selects a row identifier as its last column. */
  protected boolean myLastColumnIsRowId;
  /**
   * Keyed by model column index; insertion order is the sort priority, and the first entry decides
   * most.
   */
  private final Map<Integer, MyTableColumn> mySortOrderMap = new LinkedHashMap<>();
  /**
   * Model indexes of hidden columns, each listed at most once.
   */
  private final List<Integer> myHidden = new ArrayList<>();
  private DatabaseTableLongInfo myDatabaseTable;
  private String myQueryText;
  private int myResultSetIndex;
  private int myPageSize;
  /**
   * Pages count from 1; loadInner raises lower values to 1, so asking for the page before page 1
   * reloads page 1.
   */
  private int myPageIndex = 1;
  /**
   * Volatile, so a read from any thread sees the latest value the model set.
   */
  private volatile boolean myReady;

  public TableResultPanel(Project project, TabularDataAccessor dataLoader, ActionGroup popupActions) {
    myProject = project;
    myDataLoader = dataLoader;
    // Loaders are handed this wrapper around the model, never the model itself.
    myEDTSafeWrapper = TableTabularDataHandler.createEDTSafeWrapper(myModel, this);
    myComponent.add(new JScrollPane(myTable), BorderLayout.CENTER);
    // Registering the provider lets actions such as the dump actions find this grid under the data
    // grid key when they are invoked inside the component.
    DataManager.registerDataProvider(myComponent, this::getData);
  }

  /** A grid of a console's results, which the console's consumer puts in over its bus rather than a loader of the grid's own. */
  public TableResultPanel(Project project, com.intellij.database.DataBus.Consuming messageBus, ActionGroup popupActions) {
    // The cast selects the loader constructor, passing no loader.
    this(project, (TabularDataAccessor)null, popupActions);
  }

  protected Object getData(@NonNls String dataId) {
    if (CommonDataKeys.PSI_ELEMENT.is(dataId)) {
      // A PSI element request gets the selected cells wrapped as a target; the column indexes are
      // already model indexes.
      return DataGridPomTarget.wrapCell(myProject, this, getSelectionModel().getSelectedRows(), getSelectionModel().getSelectedColumns());
    }
    // Every other data id yields null.
    return DatabaseDataKeys.DATA_GRID_KEY.is(dataId) ? this : null;
  }

  /** An extractor of the one selected value: its text alone. */
  public static DataExtractor getSingleValueExtractor(ObjectFormatter converter) {
    // For each row, the values of the selected columns are written back to back with no separator,
    // and a null value text becomes an empty string; with one cell selected, the output is exactly
    // its text.
    return new DefaultValuesExtractor(converter) {
      @Override
      public String getFileExtension() {
        return "txt";
      }

      @Override
      public void extractValues(CharOut out, TabularDataHandler.Column[] columns, Collection<TabularDataHandler.Row> rows,
                                DatabaseDialectEx dialect, int... selectedColumns) {
        for (TabularDataHandler.Row row : rows) {
          for (TabularDataHandler.Column column : getSelectedColumns(columns, selectedColumns)) {
            out.append(StringUtil.notNullize(getValueText(row, column, dialect)));
          }
        }
      }
    };
  }

  public Project getProject() {
    return myProject;
  }

  /** The grid's model as a handler that may be called from any thread. */
  public TabularDataHandler getEDTSafeWrapper() {
    return myEDTSafeWrapper;
  }

  @Override
  public JBLoadingPanel getComponent() {
    return myComponent;
  }

  @Override
  public JComponent getPreferredFocusedComponent() {
    return myTable;
  }

  @Override
  public DataGridModel getDataModel() {
    return myModel;
  }

  @Override
  public SelectionModel getSelectionModel() {
    // A fresh view is built on each call and reads the table's selection only when asked.
    return new SelectionModel() {
      @Override
      public ModelIndexSet<TabularDataHandler.Column> getSelectedColumns() {
        // Selected columns are turned from view to model indexes, since the user may drag columns
        // into another order; rows are passed on as the table reports them.
        return ModelIndexSet.forIndices(Arrays.stream(myTable.getSelectedColumns()).map(myTable::convertColumnIndexToModel).toArray());
      }

      @Override
      public ModelIndexSet<TabularDataHandler.Row> getSelectedRows() {
        return ModelIndexSet.forIndices(myTable.getSelectedRows());
      }
    };
  }

  /** In a console's result tab. */
  protected boolean isInConsole() {
    return false;
  }

  /** The grid's name: its query's text. */
  public String getDisplayName() {
    return StringUtil.notNullize(myQueryText);
  }

  @Override
  public TabularDataAccessor getDataLoader() {
    return myDataLoader;
  }

  @Override
  public ObjectFormatter getObjectFormatter() {
    return new ObjectFormatter();
  }

  @Override
  public DatabaseTableLongInfo getDatabaseTable() {
    return myDatabaseTable;
  }

  @Override
  public void setDatabaseTable(DatabaseTableLongInfo table) {
    myDatabaseTable = table;
  }

  @Override
  public DatabaseDialectEx getDatabaseDialect() {
    // The dialect comes from the loader when it is one of the two kinds that can detect it; any
    // other loader, or none, gives the generic dialect.
    return myDataLoader instanceof SingleTableDataAccessor ? ((SingleTableDataAccessor)myDataLoader).detectDatabaseDialect()
           : myDataLoader instanceof JdbcEngine ? ((JdbcEngine)myDataLoader).detectDatabaseDialect() : GenericDialect.INSTANCE;
  }

  @Override
  public String getQueryText() {
    return myQueryText;
  }

  public void setQueryText(String queryText) {
    myQueryText = queryText;
  }

  @Override
  public int getResultSetIndex() {
    return myResultSetIndex;
  }

  @Override
  public void setResultSetIndex(int index) {
    myResultSetIndex = index;
  }

  public int getPageSize() {
    return myPageSize;
  }

  public void setPageSize(int pageSize) {
    myPageSize = pageSize;
  }

  public List<TabularDataHandler.Column> getColumns() {
    return myModel.getColumns();
  }

  /** Runs the query for the page; the callback is done once its rows are in. */
  public ActionCallback loadInner(String query, int pageIndex, boolean noEdt, Object source) {
    // Indexes below 1 become 1, and readiness is cleared before the load starts, so isReady
    // reports false until the model gets its last row or an error.
    myPageIndex = Math.max(1, pageIndex);
    myReady = false;
    ActionCallback callback = new ActionCallback();
    // The loader receives the number of the page's last row: page 3 of size 100 gives 300, and a
    // size of 0 or less gives 0.
    myDataLoader.loadData(query, myPageSize > 0 ? myPageIndex * myPageSize : 0, noEdt, myEDTSafeWrapper, callback, source);
    return callback;
  }

  /** The query a page is loaded with. */
  protected String createFilteredQuery() {
    // Here the query is returned unchanged, so applying a filter reruns the same query from page
    // 1.
    return myQueryText;
  }

  private void loadPage(int pageIndex) {
    // Every paging call passes the panel itself as the load's source.
    loadInner(createFilteredQuery(), pageIndex, false, this);
  }

  @Override
  public boolean isReady() {
    return myReady;
  }

  @Override
  public boolean isEmpty() {
    // Empty means no rows on the current page, not in the whole result.
    return myModel.myRows.isEmpty();
  }

  /** Rows can be edited where they come from one known table. */
  @Override
  public boolean isEditable() {
    return myDatabaseTable != null;
  }

  @Override
  public boolean isEditing() {
    return myTable.isEditing();
  }

  @Override
  public void stopEditing() {
    // With no cell editor open, nothing happens.
    if (myTable.getCellEditor() != null) myTable.getCellEditor().stopCellEditing();
  }

  /** Adds an empty row after the page's rows. */
  @Override
  public void insertRow() {
    // The new row's values are all null, one per column, and its row number continues on from the
    // page's rows.
    myModel.addRow(new Object[myModel.getColumnCount()]);
  }

  /** Adds a row holding the values of the given one. */
  @Override
  public void cloneRow(ModelIndex<TabularDataHandler.Row> row) {
    // Cloning the array copies its slots, so the two rows share only the value objects.
    myModel.addRow(myModel.getRow(row).values.clone());
  }

  @Override
  public JPanel createFiltersPanel() {
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(myFiltersField, BorderLayout.CENTER);
    return panel;
  }

  public boolean isFilteringSupported() {
    return false;
  }

  public boolean isSortViaOrderBySupported() {
    return false;
  }

  /** Sorting is by the query's ORDER BY where the grid builds its query, else of the rows in the grid. */
  public boolean isSortViaOrderBy() {
    return isSortViaOrderBySupported();
  }

  @Override
  public void setFilterText(String text, int caretPosition) {
    myFiltersField.setText(text);
    // A negative caret position leaves the caret alone; a larger one is clamped to the text's end,
    // so 12 on "id = 5" becomes 6.
    if (caretPosition >= 0) myFiltersField.setCaretPosition(Math.min(caretPosition, text.length()));
  }

  @Override
  public void applyFilter() {
    loadPage(1);
  }

  @Override
  public void resetFilters() {
    myFiltersField.setText("");
  }

  public boolean isQueryCancellationSupported() {
    return false;
  }

  public boolean hasAsyncQueries() {
    return false;
  }

  public void cancelAsyncQueries() {
  }

  /** The sorted columns in the order of their sorting: a negative order is ascending, a positive one descending. */
  public Map<Integer, MyTableColumn> getSortOrderMap() {
    return mySortOrderMap;
  }

  @Override
  public void sortColumns(List<ModelIndex<TabularDataHandler.Column>> columns, RowSortOrder.SortOrder order) {
    for (ModelIndex<TabularDataHandler.Column> column : columns) {
      // Removing first means sorting a column again moves it to the end of the order: with A then
      // B sorted, sorting A again lets B decide first.
      mySortOrderMap.remove(column.value);
      if (order != RowSortOrder.SortOrder.UNSORTED) {
        // The number is the map's size plus one, and its sign records the direction: A ascending
        // then B descending gives -1 and 2. UNSORTED only drops the column.
        int priority = mySortOrderMap.size() + 1;
        mySortOrderMap.put(column.value, new MyTableColumn(myModel.myColumns[column.value], order == RowSortOrder.SortOrder.ASC ? -priority : priority));
      }
    }
    // With ORDER BY sorting, the query reloads from page 1; otherwise the rows on hand are sorted
    // again.
    if (isSortViaOrderBy()) loadPage(1);
    else myModel.sortRows();
  }

  @Override
  public boolean isColumnEnabled(ModelIndex<TabularDataHandler.Column> column) {
    return !myHidden.contains(column.value);
  }

  @Override
  public void setColumnEnabled(ModelIndex<TabularDataHandler.Column> column, boolean enabled) {
    // The cast makes this remove the value rather than the element at that index; removing before
    // adding keeps each column listed once.
    myHidden.remove((Integer)column.value);
    if (!enabled) myHidden.add(column.value);
  }

  @Override
  public boolean isColumnViewModified() {
    // && binds before ||, so hidden columns always count, while sort orders count only when
    // sorting is local.
    return !myHidden.isEmpty() || !mySortOrderMap.isEmpty() && !isSortViaOrderBy();
  }

  @Override
  public void resetColumnView() {
    myHidden.clear();
    // Sort orders applied through the query are kept, since they belong to the query rather than
    // the view.
    if (!isSortViaOrderBy()) mySortOrderMap.clear();
  }

  @Override
  public ModelIndexSet<TabularDataHandler.Column> getVisibleColumns() {
    return ModelIndexSet.forIndices(IntStream.range(0, myModel.getColumnCount()).filter(i -> !myHidden.contains(i)).toArray());
  }

  @Override
  public ModelIndexSet<TabularDataHandler.Row> getVisibleRows() {
    // Every row of the page is visible; rows are never hidden.
    return ModelIndexSet.forIndices(IntStream.range(0, myModel.myRows.size()).toArray());
  }

  /** The row of the result's row number n, where the page holds it. */
  @Override
  public ModelIndex<TabularDataHandler.Row> uiRow(int n) {
    for (int i = 0; i < myModel.myRows.size(); i++) {
      // Row numbers are the result's, not the page's: on a page starting at 201, uiRow(203) gives
      // index 2, and a number off the page gives null.
      if (myModel.myRows.get(i).rowNum == n) return ModelIndex.forIndex(i);
    }
    return null;
  }

  /** The n-th visible column. */
  @Override
  public ModelIndex<TabularDataHandler.Column> uiColumn(int n) {
    int[] visible = getVisibleColumns().asArray();
    // Numbering starts at 1 and skips hidden columns: with column 1 hidden among 0..3, uiColumn(2)
    // gives model column 2.
    return n >= 1 && n <= visible.length ? ModelIndex.forIndex(visible[n - 1]) : null;
  }

  /** Selects the cell. */
  @Override
  public void showCell(ModelIndex<TabularDataHandler.Row> row, ModelIndex<TabularDataHandler.Column> column) {
    // The column index is turned into the view's order before selecting; the row index is used as
    // it is.
    myTable.changeSelection(row.value, myTable.convertColumnIndexToView(column.value), false, false);
  }

  @Override
  public void dispose() {
  }

  public static class MyTableColumn {
    private final TabularDataHandler.Column myColumn;
    /**
     * Negative for ascending, positive for descending; sortRows reads only the sign.
     */
    private final int mySortOrder;

    MyTableColumn(TabularDataHandler.Column column, int sortOrder) {
      myColumn = column;
      mySortOrder = sortOrder;
    }

    public TabularDataHandler.Column getColumn() {
      return myColumn;
    }

    public int getSortOrder() {
      return mySortOrder;
    }
  }

  /** The page's columns and rows; as a handler it takes the loader's result. */
  private class Model extends AbstractTableModel implements DataGridModel {
    /**
     * Starts empty, so the column count is 0 until the first result arrives.
     */
    private TabularDataHandler.Column[] myColumns = new TabularDataHandler.Column[0];
    private final List<TabularDataHandler.Row> myRows = new ArrayList<>();
    /**
     * The result row number of the page's first row, given along with the columns; later rows
     * number on from it.
     */
    private int myFirstRowNum = 1;
    /**
     * The result's total row count as reported after its last row; paging reads it.
     */
    private int myTotal;

    @Override
    public TabularDataHandler.Column getColumn(ModelIndex<TabularDataHandler.Column> column) {
      int i = column.asInteger();
      return i >= 0 && i < myColumns.length ? myColumns[i] : null;
    }

    @Override
    public boolean beforeSetColumns(int resultSetIndex) {
      return true;
    }

    @Override
    public void setColumns(String queryText, TabularDataHandler.Column[] columns, int firstRowNum) {
      // The first columns to arrive also supply the query text when none was set.
      if (myQueryText == null) myQueryText = queryText;
      myColumns = columns;
      myFirstRowNum = firstRowNum;
      // New columns start a fresh page, so the rows are cleared and the table's columns rebuilt.
      myRows.clear();
      fireTableStructureChanged();
    }

    @Override
    public void addRows(List<TabularDataHandler.Row> rows) {
      myRows.addAll(rows);
      // Each batch sorts the whole page again, so rows keep the local order as more arrive.
      if (!isSortViaOrderBy()) sortRows();
      fireTableDataChanged();
    }

    @Override
    public void afterLastRowAdded(int total) {
      myTotal = total;
      // Readiness is set here and on error alike, so isReady means loading ended, not that it
      // succeeded.
      myReady = true;
    }

    @Override
    public int getPageSize() {
      return myPageSize;
    }

    @Override
    public void handleError(Throwable error, Object source) {
      myReady = true;
    }

    void addRow(Object[] values) {
      // With the first row at 201 and 50 rows on hand, the new row gets number 251.
      myRows.add(new TabularDataHandler.Row(myFirstRowNum + myRows.size(), values));
      fireTableDataChanged();
    }

    @SuppressWarnings("unchecked")
    void sortRows() {
      // the first sorted column sorts last, so it decides
      List<MyTableColumn> columns = new ArrayList<>(mySortOrderMap.values());
      Collections.reverse(columns);
      for (MyTableColumn column : columns) {
        int index = column.getColumn().columnNum;
        // List.sort is stable, so each later pass keeps the order of earlier ones among equal
        // values; nulls come before any value when ascending and after when descending.
        myRows.sort((a, b) -> {
          // Values are compared by their own compareTo, so a sorted column must hold mutually
          // comparable values.
          Comparable<Object> x = (Comparable<Object>)a.values[index];
          int result = x == null ? (b.values[index] == null ? 0 : -1) : b.values[index] == null ? 1 : x.compareTo(b.values[index]);
          return column.getSortOrder() < 0 ? result : -result;
        });
      }
      fireTableDataChanged();
    }

    @Override
    public List<TabularDataHandler.Column> getColumns() {
      return Arrays.asList(myColumns);
    }

    @Override
    public List<TabularDataHandler.Column> getColumns(ModelIndexSet<TabularDataHandler.Column> columns) {
      List<TabularDataHandler.Column> result = new ArrayList<>();
      for (int i : columns.asArray()) result.add(myColumns[i]);
      return result;
    }

    @Override
    public List<TabularDataHandler.Row> getRows() {
      // A copy is returned, so callers such as the dump action can walk it while rows change.
      return new ArrayList<>(myRows);
    }

    @Override
    public List<TabularDataHandler.Row> getRows(ModelIndexSet<TabularDataHandler.Row> rows) {
      List<TabularDataHandler.Row> result = new ArrayList<>();
      for (int i : rows.asArray()) result.add(myRows.get(i));
      return result;
    }

    @Override
    public TabularDataHandler.Row getRow(ModelIndex<TabularDataHandler.Row> row) {
      return myRows.get(row.value);
    }

    @Override
    public Object getValueAt(ModelIndex<TabularDataHandler.Row> row, ModelIndex<TabularDataHandler.Column> column) {
      return myRows.get(row.value).values[column.value];
    }

    @Override
    public void setPageSize(int pageSize) {
      TableResultPanel.this.setPageSize(pageSize);
    }

    @Override
    public boolean isFirstPage() {
      // The first page is the one whose first row number is 1 or less.
      return myFirstRowNum <= 1;
    }

    @Override
    public boolean isLastPage() {
      // First row 201, size 100 and total 300 give 200 + 100, which reaches 300, so this is the
      // last page; a size of 0 or less is always the last page.
      return myPageSize <= 0 || myFirstRowNum - 1 + myPageSize >= myTotal;
    }

    @Override
    public void loadFirstPage() {
      loadPage(1);
    }

    @Override
    public void loadPreviousPage() {
      // From page 1 this asks for page 0, which loadInner raises back to 1.
      loadPage(myPageIndex - 1);
    }

    @Override
    public void loadNextPage() {
      loadPage(myPageIndex + 1);
    }

    @Override
    public void loadLastPage() {
      // Ceiling division: a total of 250 with size 100 gives page 3.
      loadPage(myPageSize <= 0 ? 1 : (myTotal + myPageSize - 1) / myPageSize);
    }

    @Override
    public void reloadCurrentPage() {
      loadPage(myPageIndex);
    }

    @Override
    public int getRowCount() {
      return myRows.size();
    }

    @Override
    public int getColumnCount() {
      return myColumns.length;
    }

    @Override
    public String getColumnName(int column) {
      return myColumns[column].name;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
      return myRows.get(rowIndex).values[columnIndex];
    }
  }
}
