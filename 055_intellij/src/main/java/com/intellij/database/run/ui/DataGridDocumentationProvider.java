package com.intellij.database.run.ui;

import com.intellij.codeInsight.documentation.QuickDocUtil;
import com.intellij.database.console.JdbcEngine;
import com.intellij.database.datagrid.DataGrid;
import com.intellij.database.datagrid.DataGridModel;
import com.intellij.database.datagrid.DataGridPomTarget;
import com.intellij.database.datagrid.DataGridUtil;
import com.intellij.database.datagrid.ModelIndex;
import com.intellij.database.datagrid.SelectionModel;
import com.intellij.database.dialects.DatabaseDialect;
import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.extractors.DefaultValuesExtractor;
import com.intellij.database.extractors.ExtractorsUtil;
import com.intellij.database.extractors.HtmlValuesExtractor;
import com.intellij.database.extractors.ObjectFormatter;
import com.intellij.database.model.info.DatabaseForeignKeyInfo;
import com.intellij.database.model.info.DatabaseTableKeyInfo;
import com.intellij.database.model.info.DatabaseTableLongInfo;
import com.intellij.database.run.TabularDataHandler.Column;
import com.intellij.database.run.TabularDataHandler.Row;
import com.intellij.database.run.actions.CopyAction;
import com.intellij.database.util.CharOut;
import com.intellij.database.util.DbImplUtil;
import com.intellij.ide.DataManager;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.lang.documentation.AbstractDocumentationProvider;
import com.intellij.lang.documentation.ExternalDocumentationHandler;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.util.ObjectUtils;
import com.intellij.util.Producer;
import com.intellij.util.containers.ConcurrentWeakValueHashMap;

import java.awt.Image;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DataGridDocumentationProvider extends AbstractDocumentationProvider implements ExternalDocumentationHandler {
  /**
   * Key in PropertiesComponent holding the name of the last chosen view, card or regular; full is
   * never stored, so it applies to one fetch only.
   */
  private static final String VIEW_MODE_PROPERTY = "DataGrid.QuickDoc.View";
  /**
   * Per-grid State of the related-rows lookup; every write to it is done while holding the class
   * lock.
   */
  private static Key<State> GRID_HINT_STATE_KEY = Key.create("GRID_HINT_STATE_KEY");
  /**
   * Per-grid map from a synthetic image spec to the Image it stands for.
   */
  private static Key<Map<String, Image>> IMAGE_MAP_KEY = Key.create("IMAGE_MAP_KEY");
  /**
   * Shared by all grids, so each generated image spec differs within the process.
   */
  private static AtomicLong ourImageCounter = new AtomicLong();

  private static final String URL_PREFIX = "db-doc://";

  /**
   * Snapshot of one lookup: the queries built for a row, that row, and the HTML from the finished
   * run, which stays null while the run is still going.
   */
  private static class State {
    final List<QueryInfo> queries;
    final ModelIndex<Row> row;
    final String current;

    State(List<QueryInfo> queries, ModelIndex<Row> row, String current) {
      this.queries = queries;
      this.row = row;
      this.current = current;
    }
  }

  /**
   * One SELECT over a related table; exported is true when that table references the grid's table,
   * and keysAndColumns gathers the key descriptions, joined by <br>.
   */
  public static class QueryInfo {
    public final String query;
    public final DatabaseTableLongInfo table;
    public final boolean exported;
    public final String[] columnNames;
    public final Object[] values;
    public String keysAndColumns = "";

    QueryInfo(String query, DatabaseTableLongInfo table, boolean exported, String[] columnNames, Object[] values) {
      this.query = query;
      this.table = table;
      this.exported = exported;
      this.columnNames = columnNames;
      this.values = values;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      QueryInfo info = (QueryInfo)o;

      if (!query.equals(info.query)) return false;

      return true;
    }

    @Override
    public int hashCode() {
      return query.hashCode();
    }
  }

  @Nullable
  @Override
  public String getQuickNavigateInfo(PsiElement element, PsiElement originalElement) {
    return null;
  }

  @Nullable
  @Override
  public List<String> getUrlFor(PsiElement element, PsiElement originalElement) {
    return null;
  }

  /**
   * Uses the stored view mode and falls back to regular when the property is missing or holds an
   * unknown name.
   */
  @Nullable
  @Override
  public String generateDoc(PsiElement element, @Nullable PsiElement originalElement) {
    DataGrid grid = DataGridPomTarget.unwrapDataGrid(element);
    if (grid != null) {
      PropertiesComponent propertiesComponent = PropertiesComponent.getInstance(element.getProject());
      Command command = Command.getCommand(propertiesComponent.getValue(VIEW_MODE_PROPERTY), Command.regular);
      return getCellDocumentation(grid, command);
    }
    return null;
  }

  @Nullable
  @Override
  public PsiElement getDocumentationElementForLookupItem(PsiManager psiManager, Object object, PsiElement element) {
    return null;
  }

  @Nullable
  @Override
  public PsiElement getDocumentationElementForLink(PsiManager psiManager, String link, PsiElement context) {
    return null;
  }

  @Override
  public boolean handleExternal(PsiElement element, PsiElement originalElement) {
    return false;
  }

  @Override
  public boolean handleExternalLink(PsiManager psiManager, String link, PsiElement context) {
    return false;
  }

  @Override
  public boolean canFetchDocumentationLink(String link) {
    return link.startsWith(URL_PREFIX);
  }

  @Override
  public @NotNull String fetchExternalDocumentation(@NotNull String link, @Nullable PsiElement element) {
    if (element == null) return "";
    String u = link.substring(link.indexOf('?') + 1);
    Command command = Command.getCommand(u, null);
    // Only card and regular are remembered, so choosing full expands one document without changing
    // the next one.
    if (command == Command.card || command == Command.regular) {
      PropertiesComponent.getInstance(element.getProject()).setValue(VIEW_MODE_PROPERTY, command.name());
    }
    DataGrid dataGrid = ObjectUtils.assertNotNull(DataGridPomTarget.unwrapDataGrid(element));
    return getCellDocumentation(dataGrid, command);
  }

  /**
   * card is a transposed table of all visible columns, regular shows the selection, and full turns
   * off truncation of long values.
   */
  private enum Command {
    card, regular, full;

    /**
     * Enum.valueOf throws on null or unknown names, so both return def.
     */
    static Command getCommand(String name, Command def) {
      try {
        return Enum.valueOf(Command.class, name);
      }
      catch (Exception e) {
        return def;
      }
    }
  }

  /**
   * Returns the cached related-rows HTML when the row and its queries are unchanged; otherwise it
   * stores a new State and starts the async run, returning null for now. Only grids loaded by a
   * JdbcEngine are handled.
   */
  public static String buildAndRunQueries(final @NotNull DataGrid dataGrid, CharSequence initialValue) {
    if (!(dataGrid.getDataLoader() instanceof JdbcEngine)) return null;
    DatabaseTableLongInfo databaseTable = dataGrid.getDatabaseTable();
    ModelIndex<Row> selectedRow = dataGrid.getSelectionModel().getSelectedRow();
    if (selectedRow == null ||
        dataGrid.getSelectionModel().getSelectedRowCount() != 1 ||
        databaseTable == null ||
        databaseTable.getExportedKeys().isEmpty() && databaseTable.getForeignKeys().isEmpty()) {
      // Clearing the state also cancels any run still going for an earlier row.
      synchronized (DataGridDocumentationProvider.class) {
        dataGrid.putUserData(GRID_HINT_STATE_KEY, null);
      }
      return null;
    }
    State state = dataGrid.getUserData(GRID_HINT_STATE_KEY);
    List<QueryInfo> newQueries = buildQueries(dataGrid, selectedRow, null);
    // While the earlier run is still going, state.current is null, so null is returned and no
    // second run starts.
    if (state != null && state.queries.equals(newQueries) && selectedRow.equals(state.row)) {
      return state.current;
    }
    // A fresh State with no HTML; since the running task compares by identity, storing it aborts
    // the older task.
    state = new State(newQueries, selectedRow, null);
    synchronized (DataGridDocumentationProvider.class) {
      dataGrid.putUserData(GRID_HINT_STATE_KEY, state);
    }
    runQueries(dataGrid, state, initialValue.toString());
    return null;
  }

  /**
   * foreignOnly null collects both kinds of key, TRUE only foreign keys and FALSE only exported
   * keys. Queries are keyed by their text in a LinkedHashMap, so keys that yield the same
   * statement merge into one entry and first-seen order is kept.
   */
  public static List<QueryInfo> buildQueries(DataGrid dataGrid, ModelIndex<Row> selectedRow, @Nullable Boolean foreignOnly) {
    DatabaseTableLongInfo databaseTable = dataGrid.getDatabaseTable();

    Map<String, QueryInfo> queries = new LinkedHashMap<>();
    // Reused for every key; tryCollectValues clears it, and toArray takes a copy for each
    // QueryInfo.
    List<Object> values = new ArrayList<>();
    DatabaseDialectEx dialect = dataGrid.getDatabaseDialect();
    List<? extends DatabaseForeignKeyInfo> foreignKeys = Boolean.FALSE.equals(foreignOnly) ? Collections.emptyList() : databaseTable.getForeignKeys();
    for (DatabaseForeignKeyInfo key : foreignKeys) {
      DatabaseTableLongInfo table = key.getRefTable();
      if (table == null) continue;
      String[] refColumnNames = key.getRefColumnNames();
      if (!tryCollectValues(dataGrid, selectedRow, values, key)) continue;
      // The values come from this row's own key columns and are matched against the referenced
      // table's columns.
      String query = DbImplUtil.createSelectAllQuery(table, dialect, 2, Arrays.asList(refColumnNames), values).getStatement();
      QueryInfo info = queries.get(query);
      if (info == null) {
        queries.put(query, info = new QueryInfo(query, table, false, refColumnNames, values.toArray()));
      }
      else {
        info.keysAndColumns += "<br>";
      }
      // Adds text such as name(col1, col2), built from the key's name and its column names.
      info.keysAndColumns += key.getName() + "(" + StringUtil.join(key.getColumnNames(), ", ") + ")";
    }

    List<? extends DatabaseTableKeyInfo> exportedKeys =
      Boolean.TRUE.equals(foreignOnly) ?  Collections.emptyList() : databaseTable.getExportedKeys();
    for (DatabaseTableKeyInfo key : exportedKeys) {
      DatabaseTableLongInfo table = key.getTable();
      if (table == null || table.getName() == null) continue;
      String[] refColumnNames = key.getColumnNames();
      // Referencing rows are matched by this table's primary key, or, when there is none, by the
      // first unique index whose column count equals the referencing key's.
      DatabaseTableKeyInfo primaryKey = databaseTable.getPrimaryKey();
      if (primaryKey == null) {
        for (DatabaseTableKeyInfo index : databaseTable.getIndices()) {
          if (index.isUnique() && index.getColumnCount() == refColumnNames.length) {
            primaryKey = index;
            break;
          }
        }
      }
      // Skipped when no such key exists or one of its columns is not in the grid.
      if (!tryCollectValues(dataGrid, selectedRow, values, primaryKey)) continue;
      String query = DbImplUtil.createSelectAllQuery(table, dialect, 1, Arrays.asList(refColumnNames), values).getStatement();
      QueryInfo info = queries.get(query);
      if (info == null) {
        queries.put(query, info = new QueryInfo(query, table, true, refColumnNames, values.toArray()));
      }
      else {
        info.keysAndColumns += "<br>";
      }
      info.keysAndColumns += key.getName() + "(" + StringUtil.join(key.getColumnNames(), ", ") + ")";
    }
    return new ArrayList<>(queries.values());
  }

  /**
   * Fills values with the selected row's cells in the key's column order. It returns false when
   * the key is null or a column cannot be found in the grid, and the list is cleared first so a
   * failed call never leaves values from a previous key.
   */
  protected static boolean tryCollectValues(
    @NotNull DataGrid dataGrid,
    @NotNull ModelIndex<Row> selectedRow,
    @NotNull List<Object> values,
    @Nullable DatabaseTableKeyInfo key)
  {
    values.clear();
    if (key == null) return false;
    DataGridModel dataModel = dataGrid.getDataModel();
    for (String name : key.getColumnNames()) {
      ModelIndex<Column> c = DataGridUtil.findColumn(dataGrid, name);
      if (c == null) return false;
      values.add(dataModel.getValueAt(selectedRow, c));
    }
    return true;
  }

  /** An img tag of the image under a spec of its own, with the text as its alt text. */
  public static String createImageRefTag(ObjectFormatter.ImageInfo info, String alt) {
    // Uses the same counter as the converter in getCellDocumentation, so the two kinds of spec
    // never share a number.
    return "<img src=\"http://img" + ourImageCounter.incrementAndGet() + "\" alt=\"" + alt + "\" height=\"" + info.height + "\" width=\"" +
           info.width + "\" />";
  }

  /**
   * Does nothing unless the grid's data context currently points at a cell, because the async
   * update needs that element to refresh.
   */
  private static void runQueries(final DataGrid dataGrid, final State state, final String initialValue) {
    if (state.queries.isEmpty()) return;
    PsiElement element = CommonDataKeys.PSI_ELEMENT.getData(DataManager.getInstance().getDataContext(dataGrid.getComponent()));
    if (DataGridPomTarget.unwrapCell(element) == null) {
      return;
    }
    QuickDocUtil.updateQuickDocAsync(ObjectUtils.assertNotNull(element), new Producer<String>() {
      @Override
      @Nullable
      public String produce() {
        StringBuilder sb = new StringBuilder();
        Connection con = ((JdbcEngine)dataGrid.getDataLoader()).getConnectionSafe();
        // Without a connection no update is produced.
        if (con == null) return null;
        for (QueryInfo info : state.queries) {
          checkCancelled();
          // The length before each load shows whether any rows were appended; a heading is then
          // inserted before them, and a query with no result adds nothing.
          int length = sb.length();
          DbImplUtil.tryLoadFirstNRows(con, info.query, sb, 1);
          checkCancelled();
          if (sb.length() != length) {
            String title = !info.exported ? "Referenced " + info.table.getName() : "First referencing " + info.table.getName();
            sb.insert(length, "<br><b>" + title + ":</b>" + "<br>" + info.keysAndColumns);
          }
        }
        if (sb.length() == 0) return null;
        // Leading separator between the cell HTML and the related rows.
        sb.insert(0, "<br>");
        // The check and the store happen under the lock, so a State that replaced this one is
        // never overwritten by a stale result.
        synchronized (DataGridDocumentationProvider.class) {
          checkCancelled();
          dataGrid.putUserData(GRID_HINT_STATE_KEY, new State(state.queries, state.row, sb.toString()));
        }
        // The cached part leaves out initialValue, so buildAndRunQueries can later append it to
        // freshly built cell HTML.
        return sb.insert(0, initialValue).toString();
      }

      // An identity check, so any replacement or clearing of the stored State stops this task at
      // its next check.
      void checkCancelled() {
        if (dataGrid.getUserData(GRID_HINT_STATE_KEY) != state) throw new ProcessCanceledException();
      }
    });
  }

  public static String getCellDocumentation(final @NotNull DataGrid dataGrid, final Command mode) {
    final Map<String, Image> imageMap = getImageMap(dataGrid);
    final StringBuilder stringBuilder = new StringBuilder(HtmlValuesExtractor.getStyleHeader(""));
    SelectionModel selectionModel = dataGrid.getSelectionModel();
    // True when the selected row and column counts add up to 2, as with one row and one column.
    boolean singleValue = selectionModel.getSelectedColumnCount() + selectionModel.getSelectedRowCount() == 2;
    final boolean plainMode = singleValue && mode != Command.card;
    CharOut.Wrapper out = new CharOut.Wrapper(CharOut.Util.newSink(stringBuilder)) {
      // Cut-off length in characters for one appended text outside full mode.
      int max = 10240;

      @NotNull
      @Override
      public CharOut append(@NotNull CharSequence seq) {
        if (seq.length() == 0) return this;
        // Texts up to 1.1 × 10240 = 11264 characters are kept whole. A 20000-character value is
        // cut to 10240, with a note giving the size of the remaining 9760.
        boolean small = mode == Command.full || seq.length() <= 1.1 * max;
        CharSequence charSequence = small ? seq : seq.subSequence(0, max);
        if (plainMode) {
          // Links go straight to the underlying sink, not through this method, so they are never
          // cut or wrapped.
          appendHyperLinkCommand(getDelegate(), Command.card, null);
          if (!small) {
            appendHyperLinkCommand(getDelegate().append("&nbsp;&nbsp;&nbsp;"), Command.full, "All " + ExtractorsUtil.getPresentableSize(seq.length()));
          }
          super.append("<br><br><pre><code>");
          super.append(charSequence);
          super.append("</code>");
          if (!small) {
            appendHyperLinkCommand(getDelegate().append("&nbsp;"), Command.full, ExtractorsUtil.getPresentableSize(seq.length() - max) + " more...");
          }
          return super.append("</pre>");
        }
        else {
          // In table mode each oversized piece is cut and followed by a plain size note instead of
          // a link.
          if (!small) {
            super.append(charSequence);
            return super.append(" " + ExtractorsUtil.getPresentableSize(seq.length() - max) + " more...");
          }
          else {
            return super.append(seq);
          }
        }
      }
    };
    ObjectFormatter delegateFormatter = dataGrid.getObjectFormatter();
    ObjectFormatter converter = new ObjectFormatter() {
      @Nullable
      @Override
      public String objectToString(@Nullable Object o, Column column, DatabaseDialect dialect, boolean forDisplay) {
        String s = delegateFormatter.objectToString(o, column, dialect, forDisplay);
        if (o instanceof ImageInfo) {
          ImageInfo info = (ImageInfo)o;
          long id = ourImageCounter.incrementAndGet();
          String imageSpec = "http://img" + id;
          imageMap.put(imageSpec, info.image);
          delegateFormatter.objectToString(o, column, dialect, forDisplay);
          return "<img src=\"" + imageSpec + "\" alt=\"" + s + "\" height=\"" + info.height + "\" width=\"" + info.width + "\" />";
        }
        if (s == null) return null;
        // Only plain mode passes text through JDOMUtil.legalizeChars and escapes it for the HTML;
        // table views use the formatter's output unchanged.
        return plainMode ? StringUtil.escapeXml(JDOMUtil.legalizeChars(s).toString()) : s;
      }
    };
    // A single cell goes through the single-value extractor; any other selection, or card mode,
    // builds an HTML table.
    if (singleValue && mode != Command.card) {
      CopyAction.extractSelectedValues(dataGrid, TableResultPanel.getSingleValueExtractor(converter), out);
    }
    else {
      // Card mode transposes the table and shows all visible columns, while regular mode shows
      // only the selected ones.
      DefaultValuesExtractor extractor = mode == Command.card ? new HtmlValuesExtractor.Transposed(converter) : new HtmlValuesExtractor(converter);
      int[] columns = (mode == Command.card ? dataGrid.getVisibleColumns() : selectionModel.getSelectedColumns()).asArray();
      ((HtmlValuesExtractor)extractor).setDisplayMode(true);
      extractor.setIncludeColumnNames(true);
      extractor.setIncludeRowNumbers(false);
      // Writes a link to the other view ahead of the table, straight to the sink.
      appendHyperLinkCommand(out.getDelegate(), mode == Command.card ? Command.regular : Command.card, null).append("<br><br>");
      CopyAction.extractValues(out, dataGrid, extractor, CopyAction.getSelectedRows(dataGrid), columns);
    }
    // Appends the cached related rows when present; otherwise the async run may add them later.
    String result = buildAndRunQueries(dataGrid, stringBuilder);
    return (result == null ? stringBuilder : stringBuilder.append(result)).toString();
  }

  @Nullable
  @Override
  public Image getLocalImageForElement(@NotNull PsiElement element, @NotNull String imageSpec) {
    DataGrid dataGrid = DataGridPomTarget.unwrapDataGrid(element);
    if (dataGrid == null) return null;
    Map<String, Image> map = getImageMap(dataGrid);
    return map.get(imageSpec);
  }

  @NotNull
  private static Map<String, Image> getImageMap(@NotNull DataGrid dataGrid) {
    Map<String, Image> map = dataGrid.getUserData(IMAGE_MAP_KEY);
    if (map == null) {
      dataGrid.putUserData(IMAGE_MAP_KEY, map = new ConcurrentWeakValueHashMap<>());
    }
    return map;
  }

  private static CharOut appendHyperLinkCommand(@NotNull CharOut sb, @NotNull Command command, @Nullable String text) {
    return sb
      .append("<a href=\"")
      .append(URL_PREFIX)
      .append("?").append(command.name())
      .append("\">")
      .append(StringUtil.capitalize(StringUtil.notNullize(text, command.name() + " View")))
      .append("</a>");
  }
}
