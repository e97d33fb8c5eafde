/*
 * Builds and runs a SELECT for one table. createFilteredQuery starts from a dialect-specific
 * select-all, adds WHERE from the filter field and ORDER BY from the sort map, and adds a row-id
 * column for Oracle, DB2 and PostgreSQL tables with no primary key. loadTableData runs that query
 * from a given row and stores it as query text only when none is set. Filter history is read as a
 * read-only list and replaced by a trimmed copy.
 */
package com.intellij.database.editor;

import com.intellij.database.DataBus;
import com.intellij.database.DatabaseFamilyId;
import com.intellij.database.datagrid.DataConsumer;
import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.dialects.GenericDialect;
import com.intellij.database.model.TableType;
import com.intellij.database.model.info.DatabaseTableLongInfo;
import com.intellij.database.psi.DbDataSourceElement;
import com.intellij.database.run.ConsoleDataConsumer;
import com.intellij.database.run.ui.TableResultPanel;
import com.intellij.database.util.DbImplUtil;
import com.intellij.database.util.DdlBuilder;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.containers.ContainerUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EditorTableResultPanel extends TableResultPanel {

  public EditorTableResultPanel(Project project, DataBus.Consuming messageBus, DatabaseTableLongInfo table) {
    super(project, messageBus, ConsoleDataConsumer.getPopupActions());
    setDatabaseTable(table);
    // With this on, createFilteredQuery writes ORDER BY clauses for sorted columns.
    setSortViaOrderBy(true);
  }

  public ActionCallback loadTableData(int start) {
    String queryText = createFilteredQuery();
    // An existing query text is kept, but the newly built query is what runs.
    if (StringUtil.isEmpty(getQueryText())) {
      setQueryText(queryText);
    }
    return loadInner(queryText, start, true, queryText);
  }

  @Override
  protected String createFilteredQuery() {
    DbDataSourceElement source = getDataSource();
    // No data source falls back to GenericDialect; no table falls back to the base class query.
    DatabaseDialectEx dialect = source == null ? GenericDialect.INSTANCE : DbImplUtil.getDatabaseDialect(source);
    DatabaseTableLongInfo table = getDatabaseTable();
    if (table == null) return super.createFilteredQuery();
    DdlBuilder ddl = DbImplUtil.createSelectAllQuery(table, dialect);
    // The filter is trimmed, and a missing field or blank text adds no WHERE. For example, "  id >
    // 5 " becomes "... WHERE id > 5".
    String filterCriteria = myFiltersField != null ? StringUtil.trim(myFiltersField.getText()) : null;
    if (StringUtil.isNotEmpty(filterCriteria)) {
      ddl.space().keyword("WHERE");
      ddl.space().plain(filterCriteria);
    }
    List<DataConsumer.Column> columns = getColumns();
    // ORDER BY is written only once the grid has columns, so the first load is unsorted.
    if (!columns.isEmpty() && isSortViaOrderBy()) {
      boolean first = true;
      for (DataConsumer.Column c : getSortOrderMap().values()) {
        if (first) {
          ddl.space().keywords("ORDER", "BY");
          first = false;
        }
        else {
          ddl.symbol(",");
        }
        // The first sorted column gets ORDER BY and later ones a leading comma; a negative sort
        // order gives ASC, otherwise DESC, so a(-1), b(1) yields "ORDER BY a ASC, b DESC".
        ddl.space().columnRef(c.name).space().keyword(getSortOrder(c) < 0 ? "ASC" : "DESC");
      }
    }
    DatabaseFamilyId databaseFamilyId = dialect.getFamilyId();
    String queryText = ddl.getStatement();
    // Reset on every build so the flag reflects only the query just built.
    myLastColumnIsRowId = false;
    String version = source == null ? "" : StringUtil.notNullize(source.getDatabaseProductVersion());
    // tables without a primary key get a row id column appended after "*"
    if (TableType.isTable(table.getTableType()) && table.getPrimaryKey() == null) {
      if (databaseFamilyId.isOracle()) {
        queryText = new StringBuilder(queryText).insert(queryText.indexOf("*") + 1, ", ROWID").toString();
        myLastColumnIsRowId = true;
      }
      else if (databaseFamilyId.isDb2()) {
        String rid = "RID(t) as \"RID(t)\"";
        queryText = new StringBuilder(queryText).insert(queryText.indexOf("*") + 1, ", " + rid).toString();
        myLastColumnIsRowId = true;
      }
      else if (databaseFamilyId.isPostgresql() && !version.contains("8.0.2")) {
        queryText = new StringBuilder(queryText).insert(queryText.indexOf("*") + 1, ", CTID").toString();
        myLastColumnIsRowId = true;
      }
    }
    return queryText;
  }

  @Override
  public boolean isFilteringSupported() {
    return true;
  }

  @Override
  public boolean isSortViaOrderBySupported() {
    return true;
  }

  @NotNull
  public List<String> getFiltersHistory() {
    // A null history gives an empty list; otherwise callers get a read-only list and cannot change
    // the panel's history.
    return myFilterHistory == null ? ContainerUtil.<String>emptyList() : ContainerUtil.immutableList(myFilterHistory);
  }

  public void setFiltersHistory(@NotNull List<String> filters) {
    // The list is copied into a new one before trimming, so the caller's list is left as is.
    myFilterHistory = ContainerUtil.newArrayList(filters);
    trimFilterHistory();
  }

  public boolean isFilterApplied() {
    // Applied means the trimmed filter text equals the trimmed newest history entry, and it is
    // false when either one is null.
    String text = StringUtil.trim(myFiltersField.getText());
    String mru = StringUtil.trim(ContainerUtil.getFirstItem(myFilterHistory));
    return text != null && mru != null && Comparing.equal(text, mru);
  }
}
