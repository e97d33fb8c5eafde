/*
 * Extends the result grid for the table editor. It builds the table's SELECT from per-column
 * filter and ordering parameters. For tables without a primary key on Oracle, DB2 or PostgreSQL,
 * it adds one hidden row-id column. For MySQL it rewrites the LIMIT clause to match paging. The
 * page size is read from project properties at construction and updated from the properties
 * dialog. When column parameters change, the table is reloaded only if the generated query
 * differs; column visibility is then re-applied.
 */
package com.intellij.persistence.database.editor;

import com.intellij.ide.util.PropertiesComponent;
import com.intellij.javaee.dataSource.DatabaseTableData;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.TableType;
import com.intellij.persistence.database.console.JdbcEngine;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.dialects.Db2Dialect;
import com.intellij.persistence.database.dialects.MysqlDialect;
import com.intellij.persistence.database.dialects.OracleDialect;
import com.intellij.persistence.database.dialects.PostgresqlDialect;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.persistence.run.ui.FiltersAndOrderingDialog;
import com.intellij.persistence.run.ui.TableResultPanel;
import com.intellij.util.ui.ColumnInfo;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditorTableResultPanel extends TableResultPanel {
  /**
   * Project properties, holding the page size and the export settings.
   */
  private final PropertiesComponent myStorage;

  public EditorTableResultPanel(final JdbcEngine engine) {
    super(engine);
    myStorage = PropertiesComponent.getInstance(engine.getProject());
    // initial page size
    setPageSize(StringUtil.parseInt(myStorage.getValue(DatabaseTableFileEditor.PROPERTY_PAGE_SIZE), 50));
  }

  /**
   * Fills the dialog from the current page size and the stored export settings. The new page size
   * and export settings are applied and saved only when the dialog is closed with OK.
   */
  public void showPropertiesDialog(final boolean exportTabFocused) {
    Project project = ((JdbcEngine)getDataLoader()).getProject();
    DatabaseTableEditorPropertiesDialog dialog = new DatabaseTableEditorPropertiesDialog(project);
    dialog.getGeneral().setResultPageSize(getPageSize());
    dialog.getExport().restoreProperties(myStorage);
    // focus tab
    if (exportTabFocused) {
      dialog.selectExportTab();
    }
    dialog.show();
    if (dialog.isOK()) {
      setPageSize(dialog.getGeneral().getPageSize());
      myStorage.setValue(DatabaseTableFileEditor.PROPERTY_PAGE_SIZE, String.valueOf(getPageSize()));
      dialog.getExport().storeProperties(myStorage);
    }
  }

  public ActionCallback loadTableData(final DatabaseTableData table, final int start) {
    // Must come first, because createTableQuery reads the table and its dialect from this panel.
    setDatabaseTable(table);
    return loadInner(createTableQuery(), start, true);
  }

  protected String transformQuery(final String query, final int start, final boolean forward) {
    if (getDatabaseDialect() == MysqlDialect.INSTANCE) {
      final int pageSize = getPageSize();
      // Going forward, start 0 is treated as 1; going back, the start moves one page earlier, but
      // not below 0. With pageSize 50, forward from start 101 gives startRow 101 and a limit of
      // 152; backward from 101 gives startRow 51 and a limit of 102.
      int startRow = forward? (start == 0? 1: start): Math.max(start - pageSize, 0);

      // Finds the first whitespace-delimited LIMIT with a number, case-insensitively; group 1 is
      // the number.
      Matcher matcher = Pattern.compile("(?i)\\sLIMIT\\s(\\d+)").matcher(query);
      boolean limitPresent = matcher.find();
      // When paging, the LIMIT is raised to at least guessedLimit: appended if absent, replaced if
      // smaller or unparsable (parsed as -1), and kept if already large enough.
      if (pageSize > 0 && start > 0) {
        int guessedLimit = startRow + pageSize + 1;
        if (!limitPresent) {
          return query + " LIMIT " + guessedLimit;
        }
        int limit = StringUtil.parseInt(matcher.group(1), -1);
        if (limit < guessedLimit) {
          return query.substring(0, matcher.start(0)) + " LIMIT " + guessedLimit + query.substring(matcher.end(0));
        }
      }
      else if (limitPresent) {
        // no paging: strip the existing LIMIT clause
        return query.substring(0, matcher.start(0)) + query.substring(matcher.end(0));
      }
    }
    return query;
  }

  public void setColumnParams(final Map<TabularDataHandler.Column, FiltersAndOrderingDialog.Params> params) {
    // New parameters override existing ones per column; columns not in the map keep their earlier
    // parameters.
    myParamsMap.putAll(params);
    final Runnable runnable = new Runnable() {
      public void run() {
        // restore column visibility
        ColumnInfo[] infos = getTableModel().getOriginalColumnInfos();
        TabularDataHandler.Column[] columns = getColumns();
        // The model has one extra leading column (hence infos[i + 1]), and the hidden row-id
        // columns are not shown. If the counts do not match the current columns, visibility is
        // left unchanged. A column stays enabled unless its parameters say it is disabled.
        if (infos.length != columns.length + 1 - myInvisibleColumnCount) {
          return;
        }
        for (int i = 0; i < columns.length - myInvisibleColumnCount; i++) {
          FiltersAndOrderingDialog.Params p = myParamsMap.get(columns[i]);
          getTableModel().setColumnEnabled(infos[i + 1], p == null || p.enabled);
        }
        getTable().updateColumnSizes();
        revalidate();
        repaint();
      }
    };
    final String prevQuery = getQueryText();
    final String query = createTableQuery();
    // Reloads from the current page start only when filters or ordering changed the query; in
    // either case, visibility is restored afterwards.
    if (!Comparing.equal(query, prevQuery)) {
      loadInner(query, getPageStart(), true).doWhenDone(runnable);
    }
    else {
      runnable.run();
    }
  }

  private String createTableQuery() {
    final DatabaseDialect dialect = getDatabaseDialect();
    final DatabaseTableLongInfo table = getDatabaseTable();
    final DdlBuilder builder = DbImplUtil.createSelectAllQuery(table, dialect);
    final TabularDataHandler.Column[] columns = getColumns();
    if (columns.length > 0) {
      final TabularDataHandler.Column[] orderedColumns = new TabularDataHandler.Column[columns.length];
      boolean first = true;
      for (TabularDataHandler.Column column : columns) {
        final FiltersAndOrderingDialog.Params params = myParamsMap.get(column);
        if (params != null) {
          // Non-blank filters are joined with WHERE for the first and AND for the rest, in column
          // order.
          if (!StringUtil.isEmptyOrSpaces(params.filter)) {
            if (first) {
              builder.space().keyword("WHERE");
              first = false;
            }
            else {
              builder.space().keyword("AND");
            }
            builder.space();
            // add column's name
            if (!params.filter.contains(column.name)) {
              builder.columnRef(column.name, dialect).space();
            }
            builder.plain(params.filter);
          }
          if (params.order != 0) {
            // The absolute value of order is the column's 1-based position in ORDER BY; its sign
            // picks the direction.
            orderedColumns[Math.abs(params.order) - 1] = column;
          }
        }
      }
      first = true;
      for (TabularDataHandler.Column column : orderedColumns) {
        if (column != null) {
          if (first) {
            builder.space().keywords("ORDER", "BY");
            first = false;
          }
          else {
            builder.symbol(",");
          }
          // Negative order means ascending, positive means descending. For example, order -1 on a
          // and 2 on b gives "ORDER BY a ASC, b DESC".
          builder.space().columnRef(column.name, dialect).space().keyword(myParamsMap.get(column).order < 0? "ASC": "DESC");
        }
      }
    }
    String query = builder.generate();
    // Reset on every build and set to 1 only when a row-id column is added below.
    myInvisibleColumnCount = 0;
    // A table without a primary key gets the dialect's row id inserted just after the first "*",
    // for example "SELECT * FROM t" becomes "SELECT *, ROWID FROM t" on Oracle.
    if (table != null && TableType.isTable(table.getTableType()) && table.getPrimaryKey() == null) {
      if (dialect == OracleDialect.INSTANCE) {
        myInvisibleColumnCount = 1;
        query = new StringBuilder(query).insert(query.indexOf("*") + 1, ", ROWID").toString();
      }
      else if (dialect == Db2Dialect.INSTANCE) {
        myInvisibleColumnCount = 1;
        query = new StringBuilder(query).insert(query.indexOf("*") + 1, ", RID_BIT() as \"RID_BIT()\"").toString();
      }
      else if (dialect == PostgresqlDialect.INSTANCE) {
        myInvisibleColumnCount = 1;
        query = new StringBuilder(query).insert(query.indexOf("*") + 1, ", CTID").toString();
      }
    }
    return query;
  }
}
