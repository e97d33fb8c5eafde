// Stand-in for the persistence plug-in's result grid: a table of one page of rows loaded through its data loader (the query passed through
// transformQuery first), with a row-number column before the result's columns and columns that can be hidden; the handler it gives the
// loader keeps the columns, the page's first row and its rows.
package com.intellij.persistence.run.ui;

import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.run.TabularDataAccessor;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.ui.components.JBLoadingPanel;
import com.intellij.util.ui.ColumnInfo;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TableResultPanel extends JBLoadingPanel implements Disposable {
  private final TabularDataAccessor myDataLoader;
  private final ResultTableModel myModel = new ResultTableModel();
  private final ResultTable myTable = new ResultTable(myModel);
  private final TabularDataHandler myHandler = new Handler();
  protected final Map<TabularDataHandler.Column, FiltersAndOrderingDialog.Params> myParamsMap = new HashMap<>();
  /** The result's last columns that are row ids, not shown. */
  protected int myInvisibleColumnCount;
  private DatabaseTableLongInfo myDatabaseTable;
  private volatile int myPageSize;
  private volatile String myQueryText;
  private volatile int myPageStart;

  public TableResultPanel(TabularDataAccessor dataLoader) {
    super(new BorderLayout(), null, 0);
    myDataLoader = dataLoader;
    add(new JScrollPane(myTable), BorderLayout.CENTER);
  }

  public TabularDataAccessor getDataLoader() {
    return myDataLoader;
  }

  public int getPageSize() {
    return myPageSize;
  }

  public void setPageSize(int pageSize) {
    myPageSize = pageSize;
  }

  public DatabaseTableLongInfo getDatabaseTable() {
    return myDatabaseTable;
  }

  public void setDatabaseTable(DatabaseTableLongInfo table) {
    myDatabaseTable = table;
  }

  /** The dialect of the table's data source; null without one. */
  public DatabaseDialect getDatabaseDialect() {
    return myDatabaseTable != null && myDatabaseTable.getDataSource() instanceof LocalDataSource
           ? ((LocalDataSource)myDatabaseTable.getDataSource()).getDatabaseDialect() : null;
  }

  public ResultTableModel getTableModel() {
    return myModel;
  }

  public ResultTable getTable() {
    return myTable;
  }

  public TabularDataHandler.Column[] getColumns() {
    return myModel.myColumns;
  }

  /** The query last loaded, as given (before transformQuery). */
  public String getQueryText() {
    return myQueryText;
  }

  /** The number of the page's first row (from 1). */
  public int getPageStart() {
    return myPageStart;
  }

  public int getCurrentRow() {
    return myTable.getSelectedRow();
  }

  public int getCurrentColumn() {
    return myTable.getSelectedColumn();
  }

  /** The handler the loader hands the result to: it passes the result on to the grid on the event thread. */
  public TabularDataHandler getEDTSafeWrapper() {
    return myHandler;
  }

  /** Loads the page from the start row (forward) or the page before it; the callback is done once the rows are in. */
  public ActionCallback loadInner(String query, int start, boolean forward) {
    myQueryText = query;
    ActionCallback callback = new ActionCallback();
    myDataLoader.loadData(transformQuery(query, start, forward), start, forward, myHandler, callback);
    return callback;
  }

  protected String transformQuery(String query, int start, boolean forward) {
    return query;
  }

  @Override
  public void dispose() {
  }

  private class Handler implements TabularDataHandler {
    @Override
    public boolean beforeSetColumns(int resultSetIndex) {
      return true;
    }

    @Override
    public void setColumns(String query, Column[] columns, int firstRowNum) {
      SwingUtilities.invokeLater(() -> {
        myPageStart = firstRowNum;
        myModel.setColumns(columns, columns.length - myInvisibleColumnCount);
      });
    }

    @Override
    public void addRows(List<Row> rows) {
      SwingUtilities.invokeLater(() -> myModel.addRows(rows));
    }

    @Override
    public int getPageSize() {
      return myPageSize;
    }
  }

  /** The grid's columns: the row number, then the result's shown ones; a disabled column is left out of the view. */
  public static class ResultTableModel extends AbstractTableModel {
    private volatile TabularDataHandler.Column[] myColumns = new TabularDataHandler.Column[0];
    private volatile ColumnInfo[] myInfos = new ColumnInfo[0];
    private final List<TabularDataHandler.Row> myRows = new ArrayList<>();
    private final Set<ColumnInfo> myDisabled = new HashSet<>();

    synchronized void setColumns(TabularDataHandler.Column[] columns, int shown) {
      ColumnInfo[] infos = new ColumnInfo[shown + 1];
      infos[0] = new ColumnInfo<TabularDataHandler.Row, Object>("") {
        @Override
        public Object valueOf(TabularDataHandler.Row row) {
          return row.rowNum;
        }
      };
      for (int i = 0; i < shown; i++) {
        int index = i;
        infos[i + 1] = new ColumnInfo<TabularDataHandler.Row, Object>(columns[i].name) {
          @Override
          public Object valueOf(TabularDataHandler.Row row) {
            return row.values[index];
          }
        };
      }
      myColumns = columns;
      myInfos = infos;
      myRows.clear();
      myDisabled.clear();
      changed();
    }

    synchronized void addRows(List<TabularDataHandler.Row> rows) {
      myRows.addAll(rows);
      changed();
    }

    private void changed() {
      fireTableStructureChanged();
    }

    public ColumnInfo[] getOriginalColumnInfos() {
      return myInfos;
    }

    public synchronized void setColumnEnabled(ColumnInfo info, boolean enabled) {
      if (enabled) myDisabled.remove(info);
      else myDisabled.add(info);
      changed();
    }

    public synchronized List<TabularDataHandler.Row> getRows() {
      return new ArrayList<>(myRows);
    }

    private synchronized List<ColumnInfo> shown() {
      List<ColumnInfo> result = new ArrayList<>();
      for (ColumnInfo info : myInfos) if (!myDisabled.contains(info)) result.add(info);
      return result;
    }

    @Override
    public synchronized int getRowCount() {
      return myRows.size();
    }

    @Override
    public int getColumnCount() {
      return shown().size();
    }

    @Override
    public String getColumnName(int column) {
      return shown().get(column).getName();
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized Object getValueAt(int row, int column) {
      return shown().get(column).valueOf(myRows.get(row));
    }
  }

  /** The grid's table; its columns keep the sizes the table gives them. */
  public static class ResultTable extends JTable {
    ResultTable(ResultTableModel model) {
      super(model);
    }

    public void updateColumnSizes() {
    }
  }
}
