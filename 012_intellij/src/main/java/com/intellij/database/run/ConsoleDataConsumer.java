/*
 * Shows query results from a query-language console as closable, pinnable result tabs in a runner
 * layout UI. The constructor subscribes a wrapper around this object to the console's message bus.
 * The wrapper defers setColumns, addRows and afterLastRowAdded through
 * DbUIUtil.invokeLaterIfNeeded and drops them once the console is disposed. For each result set,
 * setColumns chooses a tab: the one prepared for the request, a reusable tab with a generated
 * title, or a new one. It records that tab as current, addRows fills it and afterLastRowAdded
 * releases it. A weak map from request to tab lets onRequestStartedEDT prepare a tab early and
 * lets onRequestFinishedEDT stop its loading indicator.
 */
package com.intellij.database.run;

import com.intellij.database.DatabaseDataKeys;
import com.intellij.database.datagrid.DataConsumer;
import com.intellij.database.datagrid.DataGrid;
import com.intellij.database.datagrid.DataRequest;
import com.intellij.database.editor.DatabaseEditorHelper;
import com.intellij.database.editor.TableEditorBase;
import com.intellij.database.extractors.ObjectFormatter;
import com.intellij.database.model.info.DataSourceInfo;
import com.intellij.database.model.info.DatabaseTableLongInfo;
import com.intellij.database.psi.DbDataSourceElement;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.database.run.ui.TableResultPanel;
import com.intellij.database.settings.DatabaseSettings;
import com.intellij.database.util.DbImplUtil;
import com.intellij.database.util.DbSqlUtil;
import com.intellij.database.util.DbUIUtil;
import com.intellij.database.util.DbUtil;
import com.intellij.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.execution.ui.RunnerLayoutUi;
import com.intellij.execution.ui.layout.PlaceInGrid;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.editor.impl.EditorHeaderComponent;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.ui.ComponentWithActions;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.ui.components.JBLoadingPanel;
import com.intellij.ui.content.Content;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Function;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.WeakHashMap;
import com.intellij.util.text.UniqueNameGenerator;
import com.intellij.util.ui.UIUtil;

import icons.DatabaseIcons;

import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ConsoleDataConsumer implements DataConsumer {
  /**
   * Content id passed to createContent for every result tab made here.
   */
  @NonNls private static final String ID_RESULT = "ResultTab";

  /**
   * Result set index a tab was last filled for; reuseOrCreateContent reads it to match tabs, and
   * falls back to the grid's own index when it is absent.
   */
  private static final Key<Integer> RESULTS_POSITION = Key.create("RESULT_PANEL_POSITION");

  /**
   * Links each tab to its grid; every tab made by addContent carries it, which getNotNullDataGrid
   * relies on.
   */
  private static final Key<DataGrid> DATA_GRID_KEY = Key.create("DATA_GRID");

  /**
   * Client property on the grid component that caches the editor wrapper, so each grid gets at
   * most one.
   */
  private static final Key<TableEditorBase> FILE_EDITOR_KEY = Key.create("ResultPanel.MyTableFileEditor");

  /**
   * Prefix a tab's display name must still start with for the tab to count as generated, and thus
   * reusable.
   */
  private static final Key<String> ORIGINAL_TITLE = Key.create("ORIGINAL_TITLE");

  private static final String DEFAULT_TITLE = "Result";

  private final AbstractQueryLanguageConsole<?> myConsole;

  /**
   * Number used in generated titles; only first result sets advance it.
   */
  private int myContentCounter;
  /**
   * Tab receiving rows between setColumns and afterLastRowAdded; null outside that window.
   */
  private Content myCurrentContent;
  private final Map<DataRequest, Content> myPreparedContentMap = new WeakHashMap<DataRequest, Content>();

  /**
   * The console is passed as the wrapper's disposable parent, so callbacks queued after the
   * console is disposed are skipped.
   */
  public ConsoleDataConsumer(AbstractQueryLanguageConsole<?> console) {
    myConsole = console;
    myConsole.getMessageBus().addConsumer(createEDTSafeWrapper(this, console));
  }

  @NotNull
  public abstract RunnerLayoutUi getUi();

  @NotNull
  protected abstract PlaceInGrid getPlaceInGrid();

  @Override
  public void afterLastRowAdded(@NotNull DataRequest.Context context, int total) {
    if (getUi().isDisposed()) return;
    // setColumns must have run first for this result set, or the assertion fails.
    Content content = ObjectUtils.assertNotNull(myCurrentContent);
    // Cleared so the next result set has to go through setColumns to get a tab.
    myCurrentContent = null;
    DataGrid dataGrid = getNotNullDataGrid(content);
    dataGrid.getDataModel().afterLastRowAdded(context, total);
  }

  /**
   * The next first result set will be titled "Result 1" again.
   */
  public void resetOutputTabCounter() {
    myContentCounter = 0;
  }

  public boolean isReuseTab() {
    return DatabaseSettings.getSettings().isReuseResultTab();
  }

  @NotNull
  private Content reuseOrCreateContent(int resultSetIndex, int localIndex) {
    Content[] contents = getUi().getContents();
    // Only the last tab is a reuse candidate, and only if it holds a grid.
    DataGrid resultGrid = contents.length == 0 ? null : getDataGrid(ArrayUtil.getLastElement(contents));
    Content resultContent = resultGrid != null ? ArrayUtil.getLastElement(contents) : null;
    Integer storedPosition;
    // With no last tab this is -1; for example, a last tab stored with position 2 gives 2 and
    // forces the scan below.
    int curResultSetIndex = (storedPosition = resultContent == null ? null : RESULTS_POSITION.get(resultContent)) != null
                            ? storedPosition : (resultGrid == null ? -1 : resultGrid.getResultSetIndex());

    // A pinned or renamed last tab is kept, and a later result set on either side never overwrites
    // the last tab directly.
    boolean forceNewContent = resultContent == null || !resultContent.isValid()
                              || resultContent.isPinned() || !isGeneratedName(resultContent)
                              || resultSetIndex > 1 || curResultSetIndex > 1;
    if (forceNewContent || !isReuseTab()) {
      resultContent = null;
      resultGrid = null;
      // With reuse off the loop is skipped, so a new tab is always created.
      if (isReuseTab()) {
        String curName = null;
        int curIndex = -1;
        for (Content content : contents) {
          if (content.isPinned()) continue;
          String name = content.getDisplayName();
          DataGrid dataGrid = getDataGrid(content);
          if (dataGrid == null || !isGeneratedName(content)) continue;
          storedPosition = RESULTS_POSITION.get(content);
          // Names are compared as strings, so among matches the tab whose name sorts last wins.
          boolean nameFlag = curName == null || curName.compareTo(name) < 0;
          int index = storedPosition != null ? storedPosition : dataGrid.getResultSetIndex();
          // First result sets only match tabs that held a first result set. A later set matches
          // tabs whose index is at least its own, and once one is picked, a candidate must not
          // have a higher index. Example: requesting set 2 against "Result 1-1" (index 2) then
          // "Result 1-2" (index 3) keeps "Result 1-1", since 2 >= 3 fails.
          if (nameFlag && ((resultSetIndex <= 1 && index <= 1) ||
                           (resultSetIndex > 1 && index > 1 && resultSetIndex <= index && (curIndex == -1 || curIndex >= index)))) {
            resultContent = content;
            resultGrid = dataGrid;
            curName = name;
            curIndex = index;
          }
        }
      }
    }
    if (resultContent == null) {
      resultContent = createNewContent();
      resultGrid = getNotNullDataGrid(resultContent);
    }
    // Titled even when reused, so the counter advances for each first result set.
    String title = getNextTitle(resultSetIndex);
    resultContent.setDisplayName(title);
    // Resetting the prefix to "Result" makes a tab that was renamed to a table name count as
    // generated again under its new title.
    resultContent.putUserData(ORIGINAL_TITLE, DEFAULT_TITLE);
    RESULTS_POSITION.set(resultContent, resultSetIndex);
    // The only caller passes the same value for both indexes.
    resultGrid.setResultSetIndex(localIndex);

    return resultContent;
  }

  private static boolean isGeneratedName(@NotNull Content content) {
    String title = content.getUserData(ORIGINAL_TITLE);
    // Tabs renamed by the user stop matching and are left alone; table-named tabs store their own
    // name here and stay reusable.
    return title != null && content.getDisplayName().startsWith(title);
  }

  private String getNextTitle(int resultSetIndex) {
    String title;
    // Example: with the counter at 2, set 1 gives "Result 3", and set 3 then gives "Result 3-2".
    if (resultSetIndex <= 1) {
      myContentCounter++;
      title = DEFAULT_TITLE + " " + myContentCounter;
    } else {
      title = DEFAULT_TITLE + " " + myContentCounter + "-" + (resultSetIndex - 1);
    }
    return title;
  }

  @Override
  public void setColumns(@NotNull DataRequest.Context context, int resultSetIndex, Column[] infos, int firstRowNum) {
    if (getUi().isDisposed()) return;
    // For result set 1 this returns the tab prepared by onRequestStartedEDT, if that ran for the
    // same request.
    Content content = myCurrentContent = getPreparedContentFor(context, resultSetIndex);
    updateContentTitle(content, context, infos);
    DataGrid dataGrid = getNotNullDataGrid(content);
    getUi().setBouncing(content, true);
    // Filters from the tab's previous result are cleared before the new columns arrive.
    dataGrid.resetFilters();
    dataGrid.getDataModel().setColumns(context, resultSetIndex, infos, firstRowNum);
  }

  public void onRequestStartedEDT(@NotNull DataRequest.Context context) {
    if (getUi().isDisposed()) return;
    // Only table-typed console results get a tab before any data comes in.
    if (context.request instanceof ConsoleDataRequest &&
        ((ConsoleDataRequest)context.request).resultType instanceof SqlTableType) {
      ConsoleDataRequest r = (ConsoleDataRequest)context.request;
      SqlTableType tableType = (SqlTableType)r.resultType;
      Content content = getPreparedContentFor(context, 1);
      updateContentTitle(content, context, null);
      DataGrid dataGrid = getNotNullDataGrid(content);
      // A reused tab that already shows data keeps it; an empty one gets header columns built from
      // the declared table type, starting at row 1.
      if (dataGrid.isEmpty()) {
        List<? extends Column> columns = DbSqlUtil.createColumnsFromType(tableType, "", "", "");
        dataGrid.getDataModel().setColumns(context, 1, columns.toArray(new Column[columns.size()]), 1);
      }
    }
  }

  public void onRequestFinishedEDT(@NotNull DataRequest.Context context) {
    // Removing the entry also ends tracking for this request. The tab mapped last, meaning the
    // latest result set, stops its loading indicator here; earlier ones stopped when replaced.
    Content content = myPreparedContentMap.remove(context.request);
    if (content == null) return;
    DataGrid dataGrid = getNotNullDataGrid(content);
    ((JBLoadingPanel)dataGrid.getComponent()).stopLoading();
  }

  @NotNull
  public Content getPreparedContentFor(@NotNull DataRequest.Context context, int resultSetIndex) {
    // Only the first result set may take over the prepared tab; later sets go through the reuse
    // search.
    Content preparedContent = resultSetIndex == 1 ? myPreparedContentMap.get(context.request) : null;
    Content content = preparedContent != null ? preparedContent : reuseOrCreateContent(resultSetIndex, resultSetIndex);
    // Replaces any earlier tab for this request and stops that tab's loading indicator. Entries are
    // dropped once the request object is no longer referenced, since the map has weak keys.
    Content previous = myPreparedContentMap.put(context.request, content);
    if (previous != null && previous != content) {
      ((JBLoadingPanel)getNotNullDataGrid(previous).getComponent()).stopLoading();
    }
    content.setDescription(context.getQuery());
    DataGrid dataGrid = getNotNullDataGrid(content);
    // The cast holds only while createTableResultPanel returns a TableResultPanel.
    TableResultPanel resultPanel = (TableResultPanel)dataGrid;
    resultPanel.setQueryText(context.getQuery());
    resultPanel.getComponent().startLoading();
    // The tab is selected on each new result without taking keyboard focus.
    getUi().selectAndFocus(content, false, false);
    return content;
  }

  @Override
  public void addRows(@NotNull DataRequest.Context context, List<Row> rows) {
    if (getUi().isDisposed()) return;
    Content content = ObjectUtils.assertNotNull(myCurrentContent);
    DataGrid dataGrid = getNotNullDataGrid(content);
    dataGrid.getDataModel().addRows(context, rows);
  }

  @NotNull
  private Content createNewContent() {
    DataGrid dataGrid = createTableResultPanel();
    Object target = myConsole.getTarget();
    // Only data source targets attach a data source to the grid and copy its auto-commit setting.
    if (target instanceof DataSourceInfo) {
      DbDataSourceElement dataSource = DbPsiFacade.getInstance(
        myConsole.getProject()).findDataSource(((DataSourceInfo)target).getUniqueId());
      dataGrid.putUserData(DatabaseDataKeys.DATA_SOURCE_KEY, dataSource);
      dataGrid.setAutoCommit(DbImplUtil.getLocalDataSource(dataSource).isAutoCommit());
    }
    // Created with an empty title; reuseOrCreateContent sets the real one right after.
    Content content = addContent(getUi(), dataGrid, "");
    // Closing the tab disposes its grid.
    Disposer.register(content, dataGrid);
    return content;
  }

  private void updateContentTitle(@NotNull final Content content,
                                         @NotNull DataRequest.Context context,
                                         @Nullable Column[] infos) {
    // Requests of other types leave the grid's table and the tab title unchanged.
    if (context.request instanceof ConsoleDataRequest) {
      DatabaseTableLongInfo table = DbSqlUtil.detectTable(myConsole.getProject(),
                                                          myConsole.getLanguageConsole().getLanguage(),
                                                          myConsole.getTarget(), context.getQuery(),
                                                          context.request, infos == null ? Collections.<Column>emptyList() : Arrays.asList(infos));
      DataGrid dataGrid = getNotNullDataGrid(content);
      // Set even when null, so a reused tab forgets the table of its earlier result.
      dataGrid.setDatabaseTable(table);
      if (table != null && !content.isPinned()) {
        String name = DbUtil.getQualifiedName(table.getSchema(), table.getCatalog(), table.getName());
        // The tab's own entry maps to null, so its current name does not count as a clash; other
        // tabs for the same table force a distinct name.
        content.setDisplayName(new UniqueNameGenerator(Arrays.asList(getUi().getContents()), new Function<Content, String>() {
          @Override
          public String fun(Content t) {
            return content == t ? null : t.getDisplayName();
          }
        }).generateUniqueName(name, "", "", " ", ""));
        // Stores the new name as the prefix, so isGeneratedName still treats this tab as reusable.
        content.putUserData(ORIGINAL_TITLE, content.getDisplayName());
      }
    }
  }

  protected DataGrid createTableResultPanel() {
    return new TableResultPanel(myConsole.getProject(), myConsole.getMessageBus(), getPopupActions()) {
      @Override
      @NotNull
      public String getDisplayName() {
        JComponent component = getComponent();
        Content content = myConsole.getUi().getContentManager().getContent(component);
        // A grid that is not in any tab reports just "grid:".
        return "grid:" + (content == null ? "" : content.getTabName());
      }

      @Override
      protected Object getData(@NonNls String dataId) {
        if (PlatformDataKeys.FILE_EDITOR.is(dataId)) {
          // Lets actions that ask for a file editor work on the console grid through a wrapper.
          return getOrCreateEditorWrapper(this);
        }
        return super.getData(dataId);
      }

      @Override
      protected boolean isInConsole() {
        return true;
      }

    };
  }

  private FileEditor getOrCreateEditorWrapper(final DataGrid resultPanel) {
    JComponent dataGridComponent = resultPanel.getComponent();
    // The wrapper is built on first request and cached on the component afterwards.
    TableEditorBase editor = UIUtil.getClientProperty(dataGridComponent, FILE_EDITOR_KEY);
    if (editor == null) {
      editor = new TableEditorBase(myConsole.getProject()) {
        @NotNull
        @Override
        public DataGrid getDataGrid() {
          return resultPanel;
        }

        @NotNull
        @Override
        public String getName() {
          // Once the UI is disposed its contents are not read.
          if (getUi().isDisposed()) return super.getName();
          for (Content content : getUi().getContents()) {
            // Finds the tab holding this grid by identity through DATA_GRID_KEY.
            if (content.getUserData(DATA_GRID_KEY) == resultPanel) {
              return content.getTabName();
            }
          }
          return super.getName();
        }
      };
      dataGridComponent.putClientProperty(FILE_EDITOR_KEY, editor);
      // The wrapper is disposed together with its grid.
      Disposer.register(resultPanel, editor);
    }
    return editor;
  }

  protected Content addContent(RunnerLayoutUi ui, DataGrid dataGrid, String title) {
    final Content content = ui.createContent(ID_RESULT, new ComponentWithActions.Impl(dataGrid.getComponent()), title, DatabaseIcons.Table,
                                             dataGrid.getPreferredFocusedComponent());
    content.putUserData(DATA_GRID_KEY, dataGrid);
    content.setCloseable(true);
    content.setPinnable(true);
    // The toolbar header goes into the grid component's north slot, so that component must accept
    // BorderLayout constraints.
    buildTableResultHeaderComponent(dataGrid.getComponent(), dataGrid, null);
    ui.addContent(content, 0, getPlaceInGrid(), false);
    return content;
  }

  @NotNull
  private static DataGrid getNotNullDataGrid(@NotNull Content content) {
    // Callers pass only tabs created by addContent, which always carry DATA_GRID_KEY.
    return getDataGrid(content);
  }

  @Nullable
  private static DataGrid getDataGrid(@NotNull Content content) {
    return content.getUserData(DATA_GRID_KEY);
  }

  // Delivers the calls to the handler on the EDT and drops them once the parent is disposed.
  public static DataConsumer createEDTSafeWrapper(@NotNull final DataConsumer handler, @NotNull Disposable disposableParent) {
    // Set when the parent is disposed; each deferred call checks it before reaching the handler.
    final AtomicReference<Boolean> disposed = new AtomicReference<Boolean>(false);
    Disposer.register(disposableParent, new Disposable() {
      @Override
      public void dispose() {
        disposed.set(true);
      }
    });
    return new DataConsumer() {
      private Column[] columnInfos;

      @Override
      public void setColumns(@NotNull final DataRequest.Context context, final int resultSetIndex, final Column[] infos, final int firstRowNum) {
        // Kept on the calling thread so addRows, also called there, can convert values without
        // waiting for the EDT.
        columnInfos = infos;
        DbUIUtil.invokeLaterIfNeeded(new Runnable() {
          public void run() {
            if (disposed.get()) return;
            handler.setColumns(context, resultSetIndex, infos, firstRowNum);
          }
        });
      }

      @Override
      public void addRows(@NotNull final DataRequest.Context context, final List<Row> rows) {
        for (Row row : rows) {
          // Rows are converted in place, value i by column i, before the hop. Example: with 3
          // columns a 3-value row is formatted, while a 2-value or null row passes through
          // unchanged.
          if (columnInfos != null && row != null && row.values.length == columnInfos.length) {
            for (int i = 0; i < row.values.length; i++) {
              row.values[i] = ObjectFormatter.objectToObject(row.values[i], columnInfos[i]);
            }
          }
        }

        DbUIUtil.invokeLaterIfNeeded(new Runnable() {
          public void run() {
            if (disposed.get()) return;
            handler.addRows(context, rows);
          }
        });
      }

      @Override
      public void afterLastRowAdded(@NotNull final DataRequest.Context context, final int total) {
        DbUIUtil.invokeLaterIfNeeded(new Runnable() {
          public void run() {
            if (disposed.get()) return;
            handler.afterLastRowAdded(context, total);
          }
        });
      }
    };
  }

  /**
   * Builds a header with a main toolbar in the center and a secondary toolbar to the east, both
   * acting on the grid component, and places it north in the parent.
   */
  public static void buildTableResultHeaderComponent(@NotNull JComponent parent,
                                                     @NotNull DataGrid dataGrid,
                                                     @Nullable final VirtualFile virtualFile) {
    ActionManager actionManager = ActionManager.getInstance();
    ActionGroup actions = (ActionGroup) actionManager.getAction(
      virtualFile == null ? "Console.TableResult.Group" : "Console.EditorTableResult.Group");
    ActionGroup secondaryActions = (ActionGroup)actionManager.getAction("Console.TableResult.Group.Secondary");
    ActionToolbar toolbar = actionManager.createActionToolbar("EditorToolbar", actions, true);
    ActionToolbar toolbarSecondary = actionManager.createActionToolbar("EditorToolbar", secondaryActions, true);
    toolbar.setTargetComponent(dataGrid.getComponent());
    toolbarSecondary.setTargetComponent(dataGrid.getComponent());
    JPanel topPanel = new EditorHeaderComponent();
    JComponent toolbarComponent = toolbar.getComponent();
    toolbarComponent.setOpaque(false);
    topPanel.add(toolbarComponent, BorderLayout.CENTER);
    JComponent toolbarSecondaryComponent = toolbarSecondary.getComponent();
    toolbarSecondaryComponent.setOpaque(false);
    topPanel.add(toolbarSecondaryComponent, BorderLayout.EAST);
    // Only database element files get a filters panel below the toolbars and the database editor's
    // header setup.
    if (virtualFile instanceof DatabaseElementVirtualFileImpl) {
      JPanel filtersPanel = dataGrid.createFiltersPanel();
      if (filtersPanel != null) topPanel.add(filtersPanel, BorderLayout.SOUTH);
      DatabaseEditorHelper.configureEditorHeader(((DatabaseElementVirtualFileImpl)virtualFile).getProject(), virtualFile, topPanel);
    }
    parent.add(topPanel, BorderLayout.NORTH);
  }

  public static ActionGroup getPopupActions() {
    // Context menu actions handed to each new result grid.
    return (ActionGroup) ActionManager.getInstance().getAction("Console.TableResult.PopupGroup");
  }
}
