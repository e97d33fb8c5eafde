package com.intellij.database.run.ui;

import com.intellij.codeInsight.documentation.DocumentationComponent;
import com.intellij.codeInsight.documentation.QuickDocUtil;
import com.intellij.concurrency.AsyncFutureFactory;
import com.intellij.concurrency.AsyncFutureResult;
import com.intellij.database.DataBus;
import com.intellij.database.access.ConnectionProvider;
import com.intellij.database.console.JdbcEngine;
import com.intellij.database.datagrid.DataConsumer;
import com.intellij.database.datagrid.DataGrid;
import com.intellij.database.datagrid.DataGridModel;
import com.intellij.database.datagrid.DataGridPomTarget;
import com.intellij.database.datagrid.DataGridUtil;
import com.intellij.database.datagrid.DataRequest;
import com.intellij.database.datagrid.ModelIndex;
import com.intellij.database.datagrid.SelectionModel;
import com.intellij.database.dialects.DatabaseDialect;
import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.extractors.ExtractorsUtil;
import com.intellij.database.extractors.HtmlValuesExtractor;
import com.intellij.database.extractors.ObjectFormatter;
import com.intellij.database.model.info.DatabaseForeignKeyInfo;
import com.intellij.database.model.info.DatabaseTableKeyInfo;
import com.intellij.database.model.info.DatabaseTableLongInfo;
import com.intellij.database.psi.DbElement;
import com.intellij.database.psi.DbTableElement;
import com.intellij.database.run.actions.CopyAction;
import com.intellij.database.util.CharOut;
import com.intellij.database.util.DbImplUtil;
import com.intellij.database.util.DbSqlUtil;
import com.intellij.database.util.DbUtil;
import com.intellij.database.util.DdlBuilder;
import com.intellij.database.util.JdbcUtil;
import com.intellij.ide.DataManager;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.lang.documentation.AbstractDocumentationProvider;
import com.intellij.lang.documentation.ExternalDocumentationHandler;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.util.ObjectUtils;
import com.intellij.util.ThrowableConsumer;
import com.intellij.util.containers.ConcurrentWeakValueHashMap;
import com.intellij.util.containers.ContainerUtil;

import java.awt.Image;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DataGridDocumentationProvider extends AbstractDocumentationProvider implements ExternalDocumentationHandler {
  /**
   * Property holding the name of the last chosen view mode. It is read by generateDoc and written
   * by fetchExternalDocumentation for the transposed and regular commands.
   */
  private static final String VIEW_MODE_PROPERTY = "DataGrid.QuickDoc.View";
  /**
   * Per-grid State for the related-rows fetch. checkCancelled compares it by identity, so storing
   * a new State or null cancels a request that is still running.
   */
  private static Key<State> GRID_HINT_STATE_KEY = Key.create("GRID_HINT_STATE_KEY");
  private static Key<Map<String, Image>> IMAGE_MAP_KEY = Key.create("IMAGE_MAP_KEY");
  /**
   * Shared by all grids so every generated image id is unique.
   */
  private static AtomicLong ourImageCounter = new AtomicLong();
  /**
   * Links are built as this prefix plus "/" plus a command name, which is why parsing skips the
   * prefix length plus one.
   */
  private static final String URL_PREFIX = "db-doc://";
  
  /**
   * Holds the queries computed for one selected row and the HTML fetched for them. current stays
   * null until a fetch stores its result.
   */
  private static class State {
    final List<QueryInfo> queries;
    final ModelIndex<DataConsumer.Row> row;
    final String current;

    State(List<QueryInfo> queries, ModelIndex<DataConsumer.Row> row, String current) {
      this.queries = queries;
      this.row = row;
      this.current = current;
    }
  }

  /**
   * Returns the cached related-rows HTML when the row and its queries are unchanged. Otherwise it
   * stores a fresh State, starts the fetch and returns null; the popup is updated later, once the
   * fetch has finished. State is cleared unless exactly one valid row is selected in a table that
   * has keys.
   */
  public static String buildAndRunQueries(@NotNull DataGrid dataGrid, CharSequence initialValue) {
    DatabaseTableLongInfo table = dataGrid.getDatabaseTable();
    ModelIndex<DataConsumer.Row> row = dataGrid.getSelectionModel().getSelectedRow();
    // && binds tighter than ||, so the keys test applies only when both key lists are empty, and
    // the null check on table runs before it by short-circuiting.
    if (!row.isValid(dataGrid) || dataGrid.getSelectionModel().getSelectedRowCount() != 1 || table == null ||
        table.getExportedKeys().isEmpty() && table.getForeignKeys().isEmpty()) {
      synchronized (DataGridDocumentationProvider.class) {
        dataGrid.putUserData(GRID_HINT_STATE_KEY, null);
      }
      return null;
    }
    State state = dataGrid.getUserData(GRID_HINT_STATE_KEY);
    List<QueryInfo> queries = buildQueries(dataGrid, row, null);
    // QueryInfo equality compares only the SQL text, so rows whose key values produce the same
    // queries share the cached result.
    if (state != null && state.queries.equals(queries) && row.equals(state.row)) return state.current;
    state = new State(queries, row, null);
    synchronized (DataGridDocumentationProvider.class) {
      dataGrid.putUserData(GRID_HINT_STATE_KEY, state);
    }
    // The initial value is copied to a string here, so the async result is prepended with the cell
    // documentation as built so far.
    runQueries(dataGrid, state, initialValue.toString());
    return null;
  }

  /**
   * A null foreignOnly builds queries for both directions, TRUE builds only foreign-key lookups,
   * and FALSE builds only exported-key lookups. Keys whose SQL text is identical are merged into
   * one QueryInfo, and the LinkedHashMap keeps them in first-seen order.
   */
  public static List<QueryInfo> buildQueries(DataGrid dataGrid, ModelIndex<DataConsumer.Row> row,
                                                    @Nullable Boolean foreignOnly) {
    DatabaseTableLongInfo table = dataGrid.getDatabaseTable();
    final Map<String, QueryInfo> infos = ContainerUtil.newLinkedHashMap();
    // Reused buffer that tryCollectValues clears on each call. toArray copies the current values
    // into each new QueryInfo.
    final List<Object> values = ContainerUtil.newArrayList();
    DatabaseDialectEx dialect = dataGrid.getDatabaseDialect();
    // FALSE means foreign keys are skipped.
    List<? extends DatabaseForeignKeyInfo> foreignKeys = Boolean.FALSE.equals(foreignOnly) ? Collections.emptyList() :
                                                         table.getForeignKeys();
    for (DatabaseForeignKeyInfo key : foreignKeys) {
      DatabaseTableLongInfo keyTable = key.getRefTable();
      if (keyTable == null) continue;
      String[] columnNames = key.getRefColumnNames();
      // Values are read from this table's key columns and pair by position with the referenced
      // column names used in the filter. A key is skipped when any of its columns is missing from
      // the grid.
      if (!tryCollectValues(dataGrid, row, values, key)) continue;
      String query = DbImplUtil.createSelectAllQuery(
        keyTable,
        dialect, 2, Arrays.asList(columnNames), values
      ).getStatement();
      QueryInfo info = infos.get(query);
      // When a second key yields the same query, its label is appended after a break, for example
      // "fk1(a)<br>fk2(a)".
      if (info == null) infos.put(query, info = new QueryInfo(query, keyTable, false, columnNames, values.toArray()));
      else info.keysAndColumns += "<br>";
      info.keysAndColumns += key.getName() + "(" + StringUtil.join(key.getColumnNames(), ", ") + ")";
    }

    List<? extends DatabaseTableKeyInfo> exportedKeys = Boolean.TRUE.equals(foreignOnly) ? Collections.emptyList() :
                                                        table.getExportedKeys();
    for (DatabaseTableKeyInfo key : exportedKeys) {
      // The referencing table is looked up in the same data source, schema and catalog as this
      // table.
      DatabaseTableLongInfo keyTable = DbUtil.findTable(table.getDataSource(), key.getTableName(), table.getSchema(), table.getCatalog());
      if (keyTable == null || keyTable.getName() == null) continue;
      String[] columnNames = key.getColumnNames();
      // The filter values must come from the key that the exported key points at. Without a
      // primary key, the first unique index with the same column count is used instead.
      DatabaseTableKeyInfo primary = table.getPrimaryKey();
      if (primary == null) {
        for (DatabaseTableKeyInfo index : table.getIndices()) {
          if (!index.isUnique() || index.getColumnCount() != columnNames.length) continue;
          primary = index;
          break;
        }
      }
      // A null key makes tryCollectValues return false, so this exported key is skipped.
      if (!tryCollectValues(dataGrid, row, values, primary)) continue;
      String query = DbImplUtil.createSelectAllQuery(
        keyTable,
        dialect, 1, Arrays.asList(columnNames), values
      ).getStatement();
      QueryInfo info = infos.get(query);
      if (info == null) infos.put(query, info = new QueryInfo(query, keyTable, true, columnNames, values.toArray()));
      else info.keysAndColumns += "<br>";
      info.keysAndColumns += key.getName() + "(" + StringUtil.join(key.getColumnNames(), ", ") + ")";
    }

    return new ArrayList<>(infos.values());
  }

  /**
   * One lookup query, the table it reads, and its direction: exported is true when the rows of
   * that table reference this row. keysAndColumns collects the HTML labels of all keys that share
   * the query. equals and hashCode use only the query text.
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

  /**
   * Fills values with the row's cells for the key's columns, in order. It returns false when info
   * is null or a column is absent, in which case values may be left partly filled.
   */
  protected static boolean tryCollectValues(@NotNull DataGrid grid, @NotNull ModelIndex<DataConsumer.Row> row,
                                            @NotNull List<Object> values, @Nullable DatabaseTableKeyInfo info) {
    values.clear();
    if (info == null) return false;
    DataGridModel model = grid.getDataModel();
    for (String name : info.getColumnNames()) {
      ModelIndex<DataConsumer.Column> column = DataGridUtil.findColumn(grid, name);
      if (column == null) return false;
      values.add(model.getValueAt(row, column));
    }
    return true;
  }

  /**
   * The result is delivered to the popup of the focused PSI element, so nothing runs unless that
   * element is a grid cell. The raw request loads one row per query on the grid's connection and
   * aborts with ProcessCanceledException once the grid's State is no longer this one.
   */
  private static void runQueries(final DataGrid dataGrid, final State state, final String initialValue) {
    if (state.queries.isEmpty()) return;
    PsiElement element = CommonDataKeys.PSI_ELEMENT.getData(DataManager.getInstance().getDataContext(dataGrid.getComponent()));
    if (element == null || DataGridPomTarget.unwrapCell(element) == null) return;
    final Project project = element.getProject();

    dataGrid.getMessageBus().getDataProducer().processRequest(new DataRequest.RawRequest(dataGrid) {
      @Override
      public void processRaw(DataRequest.Context context, Connection connection) throws Exception {
        StringBuilder text = new StringBuilder();
        for (QueryInfo info : state.queries) {
          checkCancelled();
          // If tryLoadFirstNRows appended nothing, the query is skipped. Otherwise a heading is
          // inserted at the start of its section.
          int length = text.length();
          DbImplUtil.tryLoadFirstNRows(connection, info.query, text, 1);
          checkCancelled();
          if (text.length() == length) continue;
          String h2 = !info.exported ? "Referenced " + info.table.getName() : "First referencing " + info.table.getName();
          text.insert(length, "<br><b>" + h2 + ":</b>" + "<br>" + info.keysAndColumns);
        }
        if (text.length() == 0) return;
        // The leading break separates the related rows from the cell documentation.
        text.insert(0, "<br>");
        // This block checks and writes under the same class lock that buildAndRunQueries uses, so
        // a result is stored only while its State is still current. The stored text excludes
        // initialValue, so later calls can append it to freshly built cell documentation.
        synchronized (DataGridDocumentationProvider.class) {
          checkCancelled();
          dataGrid.putUserData(GRID_HINT_STATE_KEY, new State(state.queries, state.row, text.toString()));
        }
        String documentation = text.insert(0, initialValue).toString();
        QuickDocUtil.updateQuickDoc(project, element, documentation);
      }

      void checkCancelled() {
        if (dataGrid.getUserData(GRID_HINT_STATE_KEY) != state) throw new ProcessCanceledException();
      }
    });
  }

  @NotNull
  public static String getCellDocumentation(@NotNull final DataGrid dataGrid, Command command) {
    final Map<String, Image> imageMap = getImageMap(dataGrid);
    StringBuilder sb = new StringBuilder(HtmlValuesExtractor.getStyleHeader(""));
    final SelectionModel model = dataGrid.getSelectionModel();
    final boolean singleCell = model.getSelectedColumnCount() + model.getSelectedRowCount() == 2;
    final boolean plainMode = singleCell && command != Command.transposed;
    CharOut.Wrapper out = new CharOut.Wrapper(CharOut.Util.newSink(sb)) {
      // Limit on shown characters. Truncation happens only above 110 percent of it, 11264 chars.
      // For example, a 12000-char value shows 10240 chars and links the size of the remaining
      // 1760.
      int max = 10240;

      @Override
      @NotNull
      public CharOut append(@NotNull CharSequence seq) {
        // Empty pieces produce no links or pre block.
        if (seq.length() == 0) return this;
        boolean full = command == Command.full;
        boolean big = !full && seq.length() > max * 11 / 10;
        CharSequence newSeq = big ? seq.subSequence(0, max) : seq;
        if (plainMode) {
          // Links go straight to the delegate, so they are neither truncated nor wrapped again.
          appendHyperLinkCommand(getDelegate(), Command.transposed, null);
          if (big) appendHyperLinkCommand(getDelegate().append("&nbsp;&nbsp;&nbsp;"), Command.full, "All " + ExtractorsUtil.getPresentableSize(seq.length()));
          super.append("<br><br><pre><code>");
          super.append(newSeq);
          super.append("</code>");
          if (big) appendHyperLinkCommand(getDelegate().append("&nbsp;"), Command.full, ExtractorsUtil.getPresentableSize(seq.length() - max) + " more...");
          return super.append("</pre>");
        }
        else if (big) {
          super.append(newSeq);
          return super.append(" " + ExtractorsUtil.getPresentableSize(seq.length() - max) + " more...");
        }
        return super.append(seq);
      }
    };
    final ObjectFormatter delegateFormatter = dataGrid.getObjectFormatter();
    // Always formats for display. An image is registered under a new id and rendered as an img
    // tag, with the formatted text as its alt. In plain mode, text is legalized and XML-escaped
    // because it is placed raw inside pre/code.
    ObjectFormatter converter = new ObjectFormatter() {
      @Override
      @Nullable
      public String objectToString(@Nullable Object o, DataConsumer.Column column, DatabaseDialect dialect, boolean forDisplay) {
        String s = delegateFormatter.objectToString(o, column, dialect, true);
        if (o instanceof ObjectFormatter.ImageInfo) {
          ObjectFormatter.ImageInfo info = (ObjectFormatter.ImageInfo)o;
          long id = ourImageCounter.incrementAndGet();
          String id2 = "http://img" + id;
          imageMap.put(id2, info.image);
          delegateFormatter.objectToString(o, column, dialect, forDisplay);
          return "<img src=\"" + id2 + "\" alt=\"" + s + "\" height=\"" + info.height + "\" width=\"" + info.width + "\" />";
        }
        return s == null ? null : plainMode ? StringUtil.escapeXml(JDOMUtil.legalizeChars(s).toString()) : s;
      }
    };
    // The transposed view uses all visible columns and row numbers, while the regular view uses
    // the selected columns. The first link switches to the other view.
    if (!singleCell || command == Command.transposed) {
      int[] columns = (command == Command.transposed ? dataGrid.getVisibleColumns() : model.getSelectedColumns()).asArray();
      HtmlValuesExtractor extractor = new HtmlValuesExtractor(converter);
      extractor.setTransposedMode(command == Command.transposed);
      extractor.setDisplayMode(true);
      extractor.setIncludeColumnNames(true);
      extractor.setIncludeRowNumbers(command == Command.transposed);
      appendHyperLinkCommand(out.getDelegate(), command == Command.transposed ? Command.regular : Command.transposed, null).append("<br><br>");
      ExtractorsUtil.extract(out, dataGrid.getDatabaseDialect(), false, dataGrid.getDataModel().getColumns(), extractor, CopyAction.getSelectedRows(dataGrid), columns);
    }
    else {
      CopyAction.extractSelectedValues(dataGrid, TableResultPanel.getSingleValueExtractor(converter), out);
    }

    // Appends the cached related rows if they are ready. Otherwise a fetch may start and update
    // the popup later.
    String query = buildAndRunQueries(dataGrid, sb);
    return (query == null ? sb : sb.append(query)).toString();
  }

  @Nullable
  public Image getLocalImageForElement(@NotNull PsiElement element, @NotNull String imageSpec) {
    DataGrid dataGrid = DataGridPomTarget.unwrapDataGrid(element);
    if (dataGrid == null) return null;
    Map<String, Image> imageMap = getImageMap(dataGrid);
    return imageMap.get(imageSpec);
  }

  @NotNull
  private static Map<String,Image> getImageMap(@NotNull DataGrid dataGrid) {
    Map<String, Image> imageMap = dataGrid.getUserData(IMAGE_MAP_KEY);
    if (imageMap == null) dataGrid.putUserData(IMAGE_MAP_KEY, imageMap = new ConcurrentWeakValueHashMap<String, Image>());
    return imageMap;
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

  @Nullable
  @Override
  public String generateDoc(PsiElement element, @Nullable PsiElement originalElement) {
    DataGridPomTarget.Cell cell = DataGridPomTarget.unwrapCell(element);
    if (cell != null) {
      PropertiesComponent instance = PropertiesComponent.getInstance(element.getProject());
      Command command = Command.getCommand(instance.getValue(VIEW_MODE_PROPERTY), Command.regular);
      return getCellDocumentation(cell.dataGrid, command);
    }
    DataGrid dataGrid = DataGridPomTarget.unwrapDataGrid(element);
    if (dataGrid == null || dataGrid.getQueryText() == null) return null;
    return getGridDocumentation(element.getProject(), dataGrid);
  }

  @Nullable
  private static String getGridDocumentation(Project project, @NotNull DataGrid dataGrid) {
    String queryText = dataGrid.getQueryText();
    if (queryText == null) return null;
    DataGridModel model = dataGrid.getDataModel();
    int rows = model.getRowCount();
    String rowCountText = rows + (rows < model.getCurrentTotal() ? "+" : "");
    DdlBuilder builder = DbImplUtil.createBuilderForUIExec(dataGrid.getDatabaseDialect());
    return
      "<b>rows:</b> " + generateCountCommand(rowCountText, builder, queryText) + "<br><br>" +
      "<pre><code>" + DbSqlUtil.sql2Html(project, DbSqlUtil.getSqlDialect(dataGrid.getDatabaseDialect()), queryText) + "</code></pre>";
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

  @NotNull
  @Override
  public String fetchExternalDocumentation(@NotNull String link, @Nullable PsiElement element) {
    if (element == null) return "";
    int paramStart = link.indexOf('?');
    String str = link.substring(URL_PREFIX.length() + 1, paramStart == -1 ? link.length() : paramStart);
    Command command = Command.getCommand(str, null);
    Project project = element.getProject();
    // Runs the query through the DbElement's connection provider or the grid's data producer.
    // Errors from the provider path are also reported to the root auditor.
    if (command == Command.execute) {
      final String text = link.substring(paramStart + 1);
      final AsyncFutureResult<String> result = AsyncFutureFactory.getInstance().createAsyncFutureResult();
      if (element instanceof DbElement) {
        final DbElement element1 = (DbElement)element;
        try {
          ConnectionProvider.runWithProvider(element1, new ThrowableConsumer<ConnectionProvider, Exception>() {
            @Override
            public void consume(ConnectionProvider provider) throws Exception {
              result.set(runQueryAndUpdateDocumentation(provider.getConnection(), text));
            }
          });
        }
        catch (Exception ex) {
          result.setException(ex);
          DataRequest.Context context = DataRequest.newContext(text);
          String message = JdbcEngine.getErrorMessage(ex, null, element1.getName(), DbImplUtil.getDatabaseDialect(element1).getFamilyId());
          DataBus.getRootAuditor(project).error(context, message, null);
        }
      }
      else {
        final DataGrid dataGrid = ObjectUtils.assertNotNull(DataGridPomTarget.unwrapDataGrid(element));
        dataGrid.getMessageBus().getDataProducer().processRequest(new DataRequest.RawRequest(dataGrid) {
          @Override
          public void processRaw(DataRequest.Context context, Connection connection) throws Exception {
            try {
              result.set(runQueryAndUpdateDocumentation(connection, text));
            }
            catch (Exception e) {
              result.setException(e);
              throw e;
            }
          }
        });
      }
      String stringValue = null;
      try {
        // Blocks until the query sets a result. A failure leaves stringValue null, so an empty
        // string is returned.
        stringValue = result.get();
      }
      catch (Exception ignored) {}
      if (StringUtil.isEmpty(stringValue) || !project.isOpen()) return "";
      // replace the execute link in the shown documentation with the fetched value
      DocumentationComponent docComponent = QuickDocUtil.getActiveDocComponent(project);
      String current = docComponent == null ? null : docComponent.getText();
      String encodedText = StringUtil.escapeXml(text);
      // The link's href carries the escaped query, so searching for the escaped query locates the
      // link in the shown text.
      int executePlace = current == null ? -1 : current.indexOf(encodedText);
      if (executePlace < 0) return "";
      // Finds the start of the text to replace: just past the "</b>" that precedes the link, plus
      // one character for the space after it. For example, "<b>rows:</b> 500+&nbsp&nbsp<a …>click
      // to count</a>" becomes "<b>rows:</b> 1234&nbsp&nbsp<a …>click to refresh</a>".
      int b1 = current.lastIndexOf("</b>", executePlace);
      int e  = current.indexOf("</a>", executePlace + encodedText.length());
      if (b1 < 0 || e < 0) return "";
      // The new link carries the same query, so clicking it runs the count again.
      return current.substring(0, b1 + "</b>".length() + 1) +
             getExecuteCommand(stringValue, text, "click to refresh") +
             current.substring(e + "</a>".length());
    }
    else if (command == Command.transposed || command == Command.regular) {
      // Only the transposed and regular commands are persisted. full applies to this rendering
      // alone.
      PropertiesComponent instance = PropertiesComponent.getInstance(project);
      instance.setValue(VIEW_MODE_PROPERTY, command.name());
    }
    DataGrid dataGrid = ObjectUtils.assertNotNull(DataGridPomTarget.unwrapDataGrid(element));
    return getCellDocumentation(dataGrid, command);
  }
  
  @Nullable
  private static String runQueryAndUpdateDocumentation(Connection connection, String text) throws Exception {
    if (connection == null) return null;
    Statement statement = null;
    try {
      statement = connection.createStatement();
      ResultSet resultSet = statement.executeQuery(text);
      if (!resultSet.next()) return null;
      Map<String, Object> row = JdbcUtil.resultSetRowToMapSafe(resultSet);
      Object value = ContainerUtil.getFirstItem(row.values());
      return value == null ? null : String.valueOf(value);
    }
    finally {
      JdbcUtil.closeStatementSafe(statement);
    }

  }

  @NotNull
  public static String generateCountCommand(@NotNull DbTableElement tableElement, String prefix) {
    DdlBuilder builder = DbImplUtil.createSelectAllQuery(tableElement, DbImplUtil.getTableDialect(tableElement), -1);
    return generateCountCommand(prefix, builder, builder.getStatement());
  }

  @NotNull
  private static String generateCountCommand(String prefix, DdlBuilder builder, String subQuery) {
    String query = builder.clear().keyword("SELECT").space().keyword("COUNT").symbol("(").symbol("*").symbol(")").space()
      .keyword("FROM").space().symbol("(").plain(subQuery).symbol(")").space().identifier("t").getStatement();
    return getExecuteCommand(prefix, query, "click to count");
  }

  @NotNull
  private static String getExecuteCommand(@NotNull String prefix, @NotNull String query, @NotNull String text) {
    return prefix + "&nbsp&nbsp<a href=\"" + URL_PREFIX + "/" + Command.execute.name() + "?" + StringUtil.escapeXml(query) +"\">" + text + "</a>";
  }

  /**
   * Constant names appear literally in link URLs and in the stored view-mode property, so renaming
   * one changes both formats.
   */
  private enum Command {
    transposed,
    regular,
    full,
    execute;

    /**
     * Returns the default for null or unknown names, because valueOf throws for those.
     */
    static Command getCommand(String str, Command defaultCommand) {
      try {
        return Enum.valueOf(Command.class, str);
      }
      catch (Exception e) {
        return defaultCommand;
      }
    }
  }

  @NotNull
  private static CharOut appendHyperLinkCommand(@NotNull CharOut sb, @NotNull Command command, @Nullable String title) {
    return sb.append("<a href=\"" + URL_PREFIX + "/" + command.name() +
                     "\">" + StringUtil.capitalize(StringUtil.notNullize(title, command.name() + " View")) + "</a>");
  }
}
