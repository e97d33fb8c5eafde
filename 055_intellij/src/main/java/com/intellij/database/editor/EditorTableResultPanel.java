/*
 * A table result panel bound to a JDBC engine that writes its own SELECT for one table.
 * loadTableData stores the table and builds a query from the table, the filter field text and the
 * sorted columns. It then loads the requested page through the base panel's loadInner. Page size
 * follows DatabaseSettings and is re-read on every settings change. On Oracle, DB2 and PostgreSQL,
 * tables without a primary key get a row-identifier column appended, which is recorded in
 * myLastColumnIsRowId. Busy checks and cancellation are delegated to the engine.
 */
package com.intellij.database.editor;

import com.intellij.database.DatabaseFamilyId;
import com.intellij.database.console.JdbcEngine;
import com.intellij.database.dataSource.DatabaseTableData;
import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.model.TableType;
import com.intellij.database.model.info.DatabaseTableLongInfo;
import com.intellij.database.run.TabularDataAccessor;
import com.intellij.database.run.TabularDataHandler;
import com.intellij.database.run.ui.TableResultPanel;
import com.intellij.database.settings.DatabaseSettings;
import com.intellij.database.util.DbImplUtil;
import com.intellij.database.util.DdlBuilder;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.text.StringUtil;

import java.util.List;

public class EditorTableResultPanel extends TableResultPanel {
  public EditorTableResultPanel(JdbcEngine engine) {
    this(engine, new DefaultActionGroup());
  }

  public EditorTableResultPanel(JdbcEngine engine, ActionGroup groupActions) {
    super(engine.getProject(), engine, groupActions);
    setPageSize(DatabaseSettings.getSettings().getPageSize());
    // The connection uses this panel as parent disposable, so the subscription ends when the panel
    // is disposed.
    ApplicationManager.getApplication().getMessageBus().connect(this).subscribe(DatabaseSettings.TOPIC, new DatabaseSettings.Listener() {
       public void settingsChanged() {
         setPageSize(DatabaseSettings.getSettings().getPageSize());
       }
   });
  }

  public ActionCallback loadTableData(DatabaseTableData table, int pageIndex) {
    setDatabaseTable(table);
    String defaultQuery = createFilteredQuery();
    // The generated query fills the query text only when that text is empty, which keeps
    // user-entered text. The generated query is what gets loaded either way.
    if (StringUtil.isEmpty(getQueryText())) setQueryText(defaultQuery);
    return loadInner(defaultQuery, pageIndex, true, this);
  }


  /**
   * Sort direction comes from getSortOrder: a negative value gives ASC, anything else DESC. With
   * filter "id > 5" and one column "name" with negative order, the select-all statement gains
   * roughly " WHERE id > 5 ORDER BY name ASC".
   */
  protected String createFilteredQuery() {
    DatabaseDialectEx dialect = getDatabaseDialect();
    DatabaseTableLongInfo table = getDatabaseTable();
    DdlBuilder builder = DbImplUtil.createSelectAllQuery(table, dialect);
    List<TabularDataHandler.Column> columns = getColumns();
    // Filters and sorting are applied only once columns are known; with no columns the plain
    // select-all is returned.
    if (!columns.isEmpty()) {
      if (myFiltersField != null) {
        // The filter text is trimmed and placed after WHERE as written, without parsing.
        String filtersText = myFiltersField.getText().trim();
        if (StringUtil.isNotEmpty(filtersText)) {
          builder.space().keyword("WHERE");
          builder.space().plain(filtersText);
        }
      }
      if (isSortViaOrderBy()) {
        boolean first = true;
        // A single ORDER BY precedes the first column, and later columns are joined with commas in
        // the map's iteration order.
        for (TableResultPanel.MyTableColumn column : getSortOrderMap().values()) {
          if (first) {
            builder.space().keywords("ORDER", "BY");
            first = false;
          }
          else {
            builder.symbol(",");
          }
          builder.space().columnRef(column.getColumn().name).space().keyword(column.getSortOrder() < 0 ? "ASC" : "DESC");
        }
      }
    }
    DatabaseFamilyId familyId = dialect.getFamilyId();
    String query = builder.getStatement();

    // Reset on every build so the flag describes only the query being returned.
    myLastColumnIsRowId = false;

    // tables without a primary key get the dialect's row identifier appended as the last column
    if (TableType.isTable(table.getTableType()) && table.getPrimaryKey() == null) {
      if (familyId.isOracle()) {
        // Inserted right after the first '*': "SELECT * FROM t" becomes "SELECT *, ROWID FROM t".
        query = new StringBuilder(query).insert(query.indexOf("*") + 1, ", ROWID").toString();
        myLastColumnIsRowId = true;
      }
      else if (familyId.isDb2()) {
        String version = ((JdbcEngine)getDataLoader()).getDataSource().getDatabaseProductVersion();
        // A product version starting with "DSN" selects RID(t); a null or other version selects
        // RID_BIT().
        boolean zos = version != null && version.startsWith("DSN");
        String ridCall = !zos ? "RID_BIT() as \"RID_BIT()\"" : "RID(t) as \"RID(t)\"";
        query = new StringBuilder(query).insert(query.indexOf("*") + 1, ", " + ridCall).toString();
        myLastColumnIsRowId = true;
      }
      else if (familyId.isPostgresql()) {
        query = new StringBuilder(query).insert(query.indexOf("*") + 1, ", CTID").toString();
        myLastColumnIsRowId = true;
      }
    }
    return query;
  }

  @Override
  public boolean isFilteringSupported() {
    return true;
  }

  @Override
  public boolean isSortViaOrderBySupported() {
    return true;
  }

  @Override
  public boolean isQueryCancellationSupported() {
    return true;
  }

  @Override
  public boolean hasAsyncQueries() {
    TabularDataAccessor dataLoader = getDataLoader();
    assert dataLoader instanceof JdbcEngine;
    // True while the engine reports at least one busy request.
    return ((JdbcEngine)dataLoader).getBusyCount() > 0;
  }

  @Override
  public void cancelAsyncQueries() {
    TabularDataAccessor dataLoader = getDataLoader();
    assert dataLoader instanceof JdbcEngine;
    JdbcEngine engine = (JdbcEngine)dataLoader;
    // Pending requests are cancelled first; if that call returns false, the engine is terminated
    // instead.
    if (!engine.cancelPendingRequests()) engine.terminate();
  }
}
