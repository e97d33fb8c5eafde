/*
 * Copies the rows and columns selected in a data grid to the clipboard, with each nested subclass
 * supplying the output format through its extractor. A static registry maps a type key, derived
 * from each subclass's simple name, to its class, and createCopyActionByState builds actions from
 * saved settings through reflection. The last format used is remembered per project under a
 * property key. getCurrentCopyAction resolves that choice against the configured extractors and
 * falls back to TSV. actionPerformed records itself as the choice, writes header, rows and footer
 * through extractValues, and places the text on the clipboard.
 */
package com.intellij.database.run.actions;

import com.intellij.database.DatabaseDataKeys;
import com.intellij.database.datagrid.DataGrid;
import com.intellij.database.datagrid.ModelIndexSet;
import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.extractors.CommaSeparatedExtractor;
import com.intellij.database.extractors.CustomSeparatedExtractor;
import com.intellij.database.extractors.DataExtractor;
import com.intellij.database.extractors.DefaultValuesExtractor;
import com.intellij.database.extractors.HtmlValuesExtractor;
import com.intellij.database.extractors.JsonValuesExtractor;
import com.intellij.database.extractors.ObjectFormatter;
import com.intellij.database.extractors.SqlInsertValuesExtractor;
import com.intellij.database.extractors.SqlUpdateValuesExtractor;
import com.intellij.database.extractors.TabSeparatedExtractor;
import com.intellij.database.extractors.XmlValuesExtractor;
import com.intellij.database.model.info.DatabaseTableLongInfo;
import com.intellij.database.run.TabularDataHandler;
import com.intellij.database.settings.DatabaseSettings;
import com.intellij.database.util.CharOut;
import com.intellij.database.util.DbImplUtil;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.ide.CopyPasteManager;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.codeStyle.NameUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.TextTransferable;

import java.awt.datatransfer.StringSelection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CopyAction extends AnAction implements DumbAware {
  /**
   * Per-project property key that holds the display text of the last copy action run.
   */
  public static final String PROPERTY_DEFAULT_COPY_ACTION = "Console.TableResult.DefaultCopyAction";
  /**
   * Settings behind this action: type picks the subclass through the registry, a non-blank name
   * overrides the built-in label, and subclasses may cast it to a narrower state in
   * createExtractor.
   */
  protected final DatabaseSettings.BaseState myState;

  /**
   * Maps type key to action class; the LinkedHashMap keeps registration order, so
   * getAllCopyActions lists formats in the order given below.
   */
  private static final Map<String, Class> ourActions;

  static {
    LinkedHashMap<String, Class> map = new LinkedHashMap<String, Class>();
    // Each registered class needs a public constructor taking a BaseState, because
    // createCopyActionByState looks that constructor up reflectively.
    for (Class o : Arrays.asList(CsvAction.class, TsvAction.class, HtmlAction.class, SqlInsertAction.class, SqlUpdateAction.class, XmlAction.class, JsonAction.class, XsvAction.class)) {
      map.put(getActionType(o), o);
    }
    ourActions = Collections.unmodifiableMap(map);
  }

  /**
   * Example: SqlInsertAction loses its "Action" suffix to give "SqlInsert", which is split into
   * words, joined with "-" and lower-cased into "sql-insert"; TsvAction gives "tsv".
   */
  private static String getActionType(Class o) {
    return StringUtil.join(NameUtil.splitNameIntoWords(StringUtil.trimEnd(o.getSimpleName(), "Action")), "-").toLowerCase(Locale.ENGLISH);
  }

  /**
   * Builds one action per registered type, each with a fresh state that has no name, so every
   * action shows its built-in label; the user's configured extractors are ignored here.
   */
  public static List<CopyAction> getAllCopyActions() {
    ArrayList<CopyAction> actions = new ArrayList<CopyAction>();
    for (String s : ourActions.keySet()) {
      DatabaseSettings.BaseState state = new DatabaseSettings.BaseState();
      state.type = s;
      ContainerUtil.addIfNotNull(actions, createCopyActionByState(state));
    }
    return actions;
  }

  public CopyAction(DatabaseSettings.BaseState state, String name, String desc, @Nullable Icon icon) {
    // A null, empty or whitespace-only state name falls back to the built-in label, which is also
    // the text actionPerformed later stores.
    super(StringUtil.isEmptyOrSpaces(state.name) ? name : state.name, desc, icon);
    myState = state;
  }

  @NotNull
  public static CopyAction getCurrentCopyAction(@NotNull AnActionEvent event) {
    // The stored name is compared case-insensitively with each configured extractor's name.
    String defaultAction = getCurrentCopyActionName(event.getProject());
    CopyAction copyAction = null;
    if (StringUtil.isNotEmpty(defaultAction)) {
      // The first state whose name matches ends the search, even if its type is unregistered or
      // the action is disabled; in those cases the TSV default is used.
      for (DatabaseSettings.BaseState state: DatabaseSettings.getSettings().getExtractors()) {
        if (defaultAction.equalsIgnoreCase(state.name)) {
          copyAction = createCopyActionByState(state);
          if (copyAction != null) {
            // update writes the enabled flag into the event's presentation, which is then read
            // back to decide whether this format suits the current grid.
            copyAction.update(event);
            if (!event.getPresentation().isEnabled()) {
              copyAction = null;
            }
          }
          break;
        }
      }
    }
    if (copyAction == null) {
      // The TSV fallback keeps the result non-null.
      copyAction = getDefaultCopyAction();
    }
    return copyAction;
  }

  @SuppressWarnings({"ConstantConditions"})
  public static String getCurrentCopyActionName(@Nullable Project project) {
    // Without a project or stored value, the name comes from the first configured extractor, and
    // failing that from the default TSV action's label.
    PropertiesComponent storage = project == null ? null : PropertiesComponent.getInstance(project);
    String name = storage == null ? null : storage.getValue(PROPERTY_DEFAULT_COPY_ACTION);
    if (name == null) {
      DatabaseSettings.BaseState state = ContainerUtil.getFirstItem(DatabaseSettings.getSettings().getExtractors());
      name = state == null ? null : state.name;
    }
    return name != null ? name : getDefaultCopyAction().getTemplatePresentation().getText();
  }

  @Override
  public void update(AnActionEvent e) {
    Project project = e.getProject();
    DataGrid dataGrid = DatabaseDataKeys.DATA_GRID_KEY.getData(e.getDataContext());
    Presentation presentation = e.getPresentation();
    // Enabled only when a project and a grid are present and the subclass's availability check
    // passes.
    boolean enabled = project != null && dataGrid != null && isAvailable(dataGrid);
    presentation.setEnabled(enabled);
  }

  public boolean isAvailable(@NotNull DataGrid dataGrid) {
    // Needs table-level availability, a non-empty grid and no cell being edited;
    // isAvailable(table) dispatches to the subclass override.
    return isAvailable(dataGrid.getDatabaseTable()) && !dataGrid.isEmpty() && !dataGrid.isEditing();
  }

  public boolean isAvailable(@Nullable DatabaseTableLongInfo table) {
    // The base format accepts any table, including null.
    return true;
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    DataGrid dataGrid = DatabaseDataKeys.DATA_GRID_KEY.getData(e.getDataContext());
    if (dataGrid == null) return;
    Project project = e.getProject();
    if (project == null) return;

    PropertiesComponent storage = PropertiesComponent.getInstance(project);
    // Stores this action's display text before copying, so the next getCurrentCopyAction call
    // picks the same format.
    storage.setValue(PROPERTY_DEFAULT_COPY_ACTION, getTemplatePresentation().getText());

    DefaultValuesExtractor extractor = createExtractor(dataGrid.getDatabaseTable());
    // createExtractor returns null when the state has the wrong type, as for a CSV action built by
    // getAllCopyActions with a plain BaseState, or for SQL update without a table; the TSV
    // default, whose state is a StdState, then supplies the extractor.
    if (extractor == null) {
      extractor = getDefaultCopyAction().createExtractor(null);
    }
    String data = extractSelectedValues(dataGrid, extractor).toString();
    // An extension containing "htm" makes the content a TextTransferable; any other extension is
    // copied as a plain StringSelection.
    boolean htmlNeeded = extractor != null && extractor.getFileExtension().contains("htm");
    CopyPasteManager.getInstance().setContents(htmlNeeded ? new TextTransferable(data) : new StringSelection(data));
  }

  @Nullable
  public abstract DefaultValuesExtractor createExtractor(@Nullable DatabaseTableLongInfo table);

  @NotNull
  public abstract DatabaseSettings.BaseState createState();

  /**
   * Copies only type and name from this action's state; all other fields of the target keep their
   * defaults.
   */
  protected <T extends DatabaseSettings.BaseState> T fillValues(T state) {
    state.type = myState.type;
    state.name = myState.name;
    return state;
  }

  public static class SqlInsertAction extends SqlCopyAction {
    public SqlInsertAction(DatabaseSettings.BaseState state) {
      super(state, "SQL _Insert Statements", null,null);
    }

    @Override
    public DefaultValuesExtractor createExtractor(@Nullable DatabaseTableLongInfo table) {
      return new SqlInsertValuesExtractor(new ObjectFormatter(), table);
    }
  }

  public static class SqlUpdateAction extends SqlCopyAction {
    public SqlUpdateAction(DatabaseSettings.BaseState state) {
      super(state, "SQL _Update Statements", null, null);
    }

    @Override
    public boolean isAvailable(@NotNull DataGrid dataGrid) {
      // Passes when the base checks pass, which here also needs a non-null table; otherwise it is
      // still available when any column is computed according to DbImplUtil.
      if (super.isAvailable(dataGrid)) {
        return true;
      }
      else {
        TabularDataHandler.Column rowIdColumn = ContainerUtil.find(dataGrid.getDataModel().getColumns(), new Condition<TabularDataHandler.Column>() {
          @Override
          public boolean value(TabularDataHandler.Column column) {
            return DbImplUtil.isComputedColumn(column);
          }
        });
        return rowIdColumn != null;
      }
    }

    @Override
    public boolean isAvailable(@Nullable DatabaseTableLongInfo table) {
      return table != null;
    }

    @Override
    public DefaultValuesExtractor createExtractor(@Nullable DatabaseTableLongInfo table) {
      // Returns null without a table, and actionPerformed then falls back to TSV.
      return table != null ? new SqlUpdateValuesExtractor(new ObjectFormatter(), table) : null;
    }
  }


  public static abstract class SqlCopyAction extends CopyAction {
    public SqlCopyAction(DatabaseSettings.BaseState state, String name, String desc, @Nullable Icon icon) {
      super(state, name, desc, icon);
    }

    @Override
    public boolean isAvailable(@Nullable DatabaseTableLongInfo table) {
      return true;
    }

    @Override
    @NotNull
    public DatabaseSettings.BaseState createState() {
      // A plain BaseState is enough because the SQL extractors never cast myState.
      return fillValues(new DatabaseSettings.BaseState());
    }
  }

  public static class AllToFileAction extends AnAction implements DumbAware {
    @Override
    public void update(AnActionEvent e) {}

    @Override
    public void actionPerformed(AnActionEvent e) {
      // Hands the current copy format to DumpAction, which writes to a file.
      new DumpAction.DumpToFile(getCurrentCopyAction(e)).actionPerformed(e);
    }
  }

  public static class AllToClipboardAction extends AnAction implements DumbAware {
    @Override
    public void update(AnActionEvent e) {}

    @Override
    public void actionPerformed(AnActionEvent e) {
      // Same as AllToFileAction, but DumpAction sends the output to the clipboard.
      new DumpAction.DumpToClipboard(getCurrentCopyAction(e)).actionPerformed(e);
    }
  }

  public static List<CopyAction> getCopyActions() {
    ArrayList<CopyAction> actions = new ArrayList<CopyAction>();
    // Follows the user's configured extractors in order, skipping any whose type is not
    // registered.
    for (DatabaseSettings.BaseState state: DatabaseSettings.getSettings().getExtractors()) {
      ContainerUtil.addIfNotNull(actions, createCopyActionByState(state));
    }
    // If no configured extractor maps to a registered type, the list still holds the TSV default.
    if (actions.isEmpty()) {
      actions.add(getDefaultCopyAction());
    }
    return actions;
  }

  public static CopyAction createCopyActionByState(DatabaseSettings.BaseState state) {
    // An unknown type yields null, and every caller shown here either skips that result or falls
    // back to TSV.
    Class aClass = ourActions.get(state.type);
    if (aClass == null) return null;
    try {
      return (CopyAction)aClass.getConstructor(DatabaseSettings.BaseState.class).newInstance(state);
    }
    catch (Exception e) {
      // Reflection failures, such as a missing constructor or an exception thrown inside one, are
      // rethrown unchecked.
      throw new RuntimeException(e);
    }
  }

  @NotNull public static CharOut extractSelectedValues(DataGrid dataGrid, DataExtractor extractor) {
    // Writes into a new sink from CharOut.Util and returns it, so the caller can call toString on
    // the result.
    return extractSelectedValues(dataGrid, extractor, CharOut.Util.newSink());
  }

  @NotNull public static CharOut extractSelectedValues(DataGrid dataGrid, DataExtractor extractor, CharOut out) {
    // Columns come straight from the selection, and rows come through getSelectedRows, which may
    // widen them to every row.
    int[] columns = dataGrid.getSelectionModel().getSelectedColumns().asArray();
    extractValues(out, dataGrid, extractor, getSelectedRows(dataGrid), columns);
    return out;
  }

  static public void extractValues(@NotNull CharOut out, @NotNull DataGrid dataGrid, @NotNull DataExtractor extractor, @NotNull List<TabularDataHandler.Row> rows, int... columnsToExtract) {
    DatabaseDialectEx dialect = dataGrid.getDatabaseDialect();
    List<TabularDataHandler.Column> colList = dataGrid.getDataModel().getColumns();
    // The full column array is passed, and columnsToExtract picks which of those columns appear in
    // the output.
    TabularDataHandler.Column[] colArray = colList.toArray(new TabularDataHandler.Column[colList.size()]);

    // Header, values and footer are written in that order; the fourth argument tells the header
    // whether any rows follow.
    extractor.appendHeader(out, colArray, false, rows.size() > 0, dialect, columnsToExtract);
    extractor.extractValues(out, colArray, rows, dialect, columnsToExtract);
    extractor.appendFooter(out);
  }

  public static List<TabularDataHandler.Row> getSelectedRows(DataGrid dataGrid) {
    ModelIndexSet<TabularDataHandler.Row> rowIndices = dataGrid.getSelectionModel().getSelectedRows();
    List<TabularDataHandler.Row> rows = dataGrid.getDataModel().getRows(rowIndices);
    // With no rows selected, every row of the model is used, so a copy with only columns selected
    // still copies all rows of those columns.
    return rows.isEmpty() ? dataGrid.getDataModel().getRows() : rows;
  }

  public static TsvAction getDefaultCopyAction() {
    // A StdState lets TsvAction's instanceof check pass, so the default always has an extractor;
    // its name is unset, so it shows the built-in label.
    DatabaseSettings.StdState state = new DatabaseSettings.StdState();
    state.type = getActionType(TsvAction.class);
    return new TsvAction(state);
  }

  public static class CsvAction extends CopyAction {
    public CsvAction(DatabaseSettings.BaseState state) {
      super(state, "_Comma-separated Values (CSV)", null, null);
    }

    @Override
    public DefaultValuesExtractor createExtractor(@Nullable DatabaseTableLongInfo table) {
      // Returns null unless the state is a StdState.
      if (!(myState instanceof DatabaseSettings.StdState)) return null;
      return new CommaSeparatedExtractor((DatabaseSettings.StdState)myState, new ObjectFormatter());
    }

    @Override
    @NotNull
    public DatabaseSettings.BaseState createState() {
      return fillValues(new DatabaseSettings.StdState());
    }
  }

  public static class TsvAction extends CopyAction {
    public TsvAction(DatabaseSettings.BaseState state) {
      super(state, "_Tab-separated Values (TSV)", null, null);
    }

    @Override
    public DefaultValuesExtractor createExtractor(@Nullable DatabaseTableLongInfo table) {
      // Same state check as CSV; the default action always passes it.
      if (!(myState instanceof DatabaseSettings.StdState)) return null;
      return new TabSeparatedExtractor((DatabaseSettings.StdState)myState, new ObjectFormatter());
    }

    @Override
    @NotNull
    public DatabaseSettings.BaseState createState() {
      return fillValues(new DatabaseSettings.StdState());
    }
  }

  public static class XsvAction extends CopyAction {
    public XsvAction(DatabaseSettings.BaseState state) {
      super(state, "Custom-_separated Values", null,null);
    }

    @Override
    public DefaultValuesExtractor createExtractor(@Nullable DatabaseTableLongInfo table) {
      // Needs an XsvState, which createState supplies for this format.
      if (!(myState instanceof DatabaseSettings.XsvState)) return null;
      return new CustomSeparatedExtractor((DatabaseSettings.XsvState)myState, new ObjectFormatter());
    }

    @Override
    @NotNull
    public DatabaseSettings.BaseState createState() {
      return fillValues(new DatabaseSettings.XsvState());
    }
  }

  public static class HtmlAction extends CopyAction {
    public HtmlAction(DatabaseSettings.BaseState state) {
      super(state, "_HTML Table", null, null);
    }

    @Override
    public DefaultValuesExtractor createExtractor(@Nullable DatabaseTableLongInfo table) {
      // Same state check as CSV, using the HTML extractor, which actionPerformed copies as HTML
      // through the file-extension test.
      if (!(myState instanceof DatabaseSettings.StdState)) return null;
      return new HtmlValuesExtractor((DatabaseSettings.StdState)myState, new ObjectFormatter());
    }

    @Override
    @NotNull
    public DatabaseSettings.BaseState createState() {
      return fillValues(new DatabaseSettings.StdState());
    }
  }

  public static class JsonAction extends CopyAction {
    public JsonAction(DatabaseSettings.BaseState state) {
      super(state, "_JSON", null, null);
    }

    @Override
    @NotNull
    public DefaultValuesExtractor createExtractor(@Nullable DatabaseTableLongInfo table) {
      // Uses the base state directly, so this format always has an extractor.
      return new JsonValuesExtractor(myState, new ObjectFormatter());
    }

    @Override
    @NotNull
    public DatabaseSettings.BaseState createState() {
      return fillValues(new DatabaseSettings.BaseState());
    }
  }

  public static class XmlAction extends CopyAction {
    public XmlAction(DatabaseSettings.BaseState state) {
      super(state, "_XML", null, null);
    }

    @Override
    @NotNull
    public DefaultValuesExtractor createExtractor(@Nullable DatabaseTableLongInfo table) {
      // Like JSON, it needs only the base state and never returns null.
      return new XmlValuesExtractor(myState, new ObjectFormatter());
    }

    @Override
    @NotNull
    public DatabaseSettings.BaseState createState() {
      return fillValues(new DatabaseSettings.BaseState());
    }
  }

}
