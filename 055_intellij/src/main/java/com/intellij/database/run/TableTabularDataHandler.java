/*
 * Routes tabular query results into result tabs of a RunnerLayoutUi, each tab holding a DataGrid
 * whose data model receives the columns, rows and errors. beforeSetColumns schedules tab selection
 * on the UI thread, where a tab is reused or created, titled and tagged with its result-set
 * position. setColumns, addRows and afterLastRowAdded then forward to the chosen grid's model, so
 * setColumns needs that setup to have run first. Tabs carry their grid, original title and
 * position as user data, which lets toolbar and page-size changes reach every tab. A static
 * wrapper moves handler calls to the UI thread and drops them once the loader is disposed.
 */
package com.intellij.database.run;

import com.intellij.database.datagrid.DataGrid;
import com.intellij.database.editor.DatabaseEditorHelper;
import com.intellij.database.editor.TableEditorBase;
import com.intellij.database.extractors.ObjectFormatter;
import com.intellij.database.model.info.DatabaseTableLongInfo;
import com.intellij.database.run.ui.TableResultPanel;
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
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComponentWithActions;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.content.Content;
import com.intellij.util.Function;
import com.intellij.util.text.UniqueNameGenerator;
import com.intellij.util.ui.UIUtil;

import icons.DatabaseIcons;

import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stores results in the table of the specified DataGrid
 */
public abstract class TableTabularDataHandler implements TabularDataHandler {
  /**
   * Content id given to createContent for every result tab this handler adds.
   */
  @NonNls private static final String ID_RESULT = "ResultTab";
  /**
   * Result-set index recorded on a tab by ensurePanelInitialized; it is read before the grid's own
   * index when deciding whether a tab may be reused.
   */
  private static final Key<Integer> RESULTS_POSITION = Key.create("RESULT_PANEL_POSITION");
  /**
   * Links a tab to its grid; contents without this entry are skipped by every loop over the UI's
   * tabs.
   */
  private static final Key<DataGrid> DATA_GRID_KEY = Key.create("DATA_GRID");
  /**
   * Title prefix a tab was named with by this handler; isGeneratedName uses it to tell which tabs
   * still carry a generated name and may be reused.
   */
  private static final Key<String> ORIGINAL_TITLE = Key.create("ORIGINAL_TITLE");
  private static final String DEFAULT_TITLE = "Result";

  private final Project myProject;
  private final TabularDataAccessor myDataLoader;
  /**
   * Current tab and grid that receive incoming data; ensurePanelInitialized replaces them whenever
   * it picks or creates a tab.
   */
  private Content myContent;
  private DataGrid myDataGrid;
  private boolean myReuseTab;
  /**
   * Number used in "Result N" titles; getNextTitle raises it once for each first result set.
   */
  private int myContentCounter;
  /**
   * The constructor casts the data loader to Disposable, so a loader that does not implement it
   * fails there; disposing the loader silences the wrapper.
   */
  private final TabularDataHandler myEDTSafeWrapper;
  /**
   * Zero until setPageSize is called; new grids take it in createTableResultPanel.
   */
  private int myPageSize;
  private boolean myShowResultToolbar = true;

  public TableTabularDataHandler(Project project, TabularDataAccessor dataLoader) {
    myProject = project;
    myDataLoader = dataLoader;
    myEDTSafeWrapper = createEDTSafeWrapper(this, (Disposable)dataLoader);
  }

  public TabularDataHandler getEDTSafeWrapper() {
    return myEDTSafeWrapper;
  }

  @NotNull
  public abstract RunnerLayoutUi getUi();

  @NotNull
  protected abstract PlaceInGrid getPlaceInGrid();

  @Override
  public void afterLastRowAdded(final int total) {
    if (getUi().isDisposed()) return;
    getDataHandler().afterLastRowAdded(total);
  }

  public TabularDataAccessor getDataLoader() {
    return myDataLoader;
  }

  public void resetOutputTabCounter() {
    myContentCounter = 0;
  }

  public boolean isReuseTab() {
    return myReuseTab;
  }

  public void setReuseTab(boolean reuseTab) {
    myReuseTab = reuseTab;
  }

  public boolean isShowResultToolbar() {
    return myShowResultToolbar;
  }

  public void setShowResultToolbar(boolean showToolbar) {
    boolean prev = myShowResultToolbar;
    myShowResultToolbar = showToolbar;
    // Tabs are touched only when the flag actually changes; each tab with a grid then gets its
    // header added or removed so its presence matches the flag.
    if (prev != showToolbar) {
      for (Content content : getUi().getContents()) {
        final DataGrid dataGrid = content.getUserData(DATA_GRID_KEY);
        if (dataGrid != null) {
          JComponent panel = dataGrid.getComponent();
          EditorHeaderComponent existingToolbar = UIUtil.findComponentOfType(panel, EditorHeaderComponent.class);
          // Parsed as (existingToolbar != null) != showToolbar, so this is true when a header
          // exists but should be hidden, or is absent but should be shown.
          if (existingToolbar != null != showToolbar) {
            if (showToolbar) {
              buildTableResultHeaderComponent(panel, dataGrid, null);
            }
            else {
              panel.remove(existingToolbar);
            }
            panel.revalidate();
          }
        }
      }
    }
  }

  public Content getContent() {
    return myContent;
  }

  @Override
  public boolean beforeSetColumns(final int resultSetIndex) {
    return beforeSetColumns(resultSetIndex, resultSetIndex);
  }

  /**
   * Always returns true at once; the tab is picked later on the UI thread. resultSetIndex decides
   * tab reuse and title, while localIndex is what the grid stores.
   */
  public boolean beforeSetColumns(final int resultSetIndex, final int localIndex) {
    DbUIUtil.invokeLater(new Runnable() {
      @Override
      public void run() {
        ensurePanelInitialized(resultSetIndex, localIndex);
      }
    });
    return true;
  }

  private void ensurePanelInitialized(final int resultSetIndex, final int localIndex) {
    if (getUi().isDisposed()) return;
    Integer storedPosition = myContent == null ? null : RESULTS_POSITION.get(myContent);
    // Current tab's index: the stored position, else the grid's index, else -1 when there is no
    // grid.
    int curResultSetIndex = storedPosition != null ? storedPosition : myDataGrid == null ? -1 : myDataGrid.getResultSetIndex();
    // The current tab is kept only if it is valid, unpinned, reuse is on, both the new and current
    // indexes are at most 1, and its name is still generated; otherwise a new search starts.
    if (myContent == null || !myContent.isValid() || myContent.isPinned() || !isReuseTab() ||
        resultSetIndex > 1 || curResultSetIndex > 1 || !isGeneratedName(myContent)) {
      myContent = null;
      if (isReuseTab()) {
        String curName = null;
        int curIndex = -1;
        for (Content content : getUi().getContentManager().getContents()) {
          if (!content.isPinned()) {
            String name = content.getDisplayName();
            DataGrid dataGrid = content.getUserData(DATA_GRID_KEY);
            if (dataGrid != null && isGeneratedName(content)) {
              storedPosition = RESULTS_POSITION.get(content);
              boolean nameFlag = curName == null || curName.compareTo(name) < 0;
              int index = storedPosition != null ? storedPosition : dataGrid.getResultSetIndex();
              // A first result set (index at most 1) matches any tab also at most 1; a later one
              // matches tabs above 1 whose index is at least the new one and no larger than the
              // best so far. Each match also needs a name sorting after the previous match, so for
              // first results the lexicographically greatest name wins, e.g. "Result 2" over
              // "Result 1".
              if (nameFlag && (resultSetIndex <= 1 && index <= 1 ||
                               resultSetIndex > 1 && index > 1 && resultSetIndex <= index && (curIndex == -1 || curIndex >= index))) {
                myContent = content;
                myDataGrid = dataGrid;
                curName = name;
                curIndex = index;
              }
            }
          }
        }
      }
    }
    // Computed before any tab is created because getNextTitle raises the counter for first result
    // sets.
    String title = getNextTitle(resultSetIndex);
    if (myContent == null) {
      createNewContent(title);
    }
    myContent.setDisplayName(title);
    // Resetting the original title makes the new name count as generated, keeping the tab
    // reusable.
    myContent.putUserData(ORIGINAL_TITLE, DEFAULT_TITLE);
    RESULTS_POSITION.set(myContent, resultSetIndex);
    // The tab remembers resultSetIndex while the grid is given localIndex.
    myDataGrid.setResultSetIndex(localIndex);
  }

  private static boolean isGeneratedName(@NotNull Content content) {
    String title = content.getUserData(ORIGINAL_TITLE);
    // Example: original "Result" and display name "Result 3-1" give true; after setColumns renames
    // a tab to a table name, that name becomes its original title.
    return title != null && content.getDisplayName().startsWith(title);
  }

  /**
   * Example: with the counter at 2, index 1 yields "Result 3"; a following index 3 yields "Result
   * 3-2". Indexes 0 and 1 both start a new number.
   */
  private String getNextTitle(int resultSetIndex) {
    String title;
    if (resultSetIndex <= 1) {
      myContentCounter++;
      title = DEFAULT_TITLE + " " + myContentCounter;
    }
    else {
      title = DEFAULT_TITLE + " " + myContentCounter + "-" + (resultSetIndex - 1);
    }
    return title;
  }

  @Override
  public void setColumns(final String queryText, final Column[] infos, final int firstRowNum) {
    if (getUi().isDisposed()) return;
    assert myDataGrid != null;
    myContent.setDescription(queryText);
    // For single-table accessors with at least one column, the table is detected from the query;
    // an unpinned tab is then renamed to its qualified name, kept unique among all tab names.
    if (myDataLoader instanceof SingleTableDataAccessor && infos.length > 0) {
      DatabaseTableLongInfo table = ((SingleTableDataAccessor)myDataLoader).detectTable(queryText, Arrays.asList(infos));
      myDataGrid.setDatabaseTable(table);
      if (table != null && !myContent.isPinned()) {
        String name = DbUtil.getQualifiedName(table.getSchema(), table.getCatalog(), table.getName());
        myContent.setDisplayName(
          new UniqueNameGenerator(Arrays.asList(getUi().getContents()), new Function<Content, String>() {
            @Override
            public String fun(Content content) {
              return content.getDisplayName();
            }
          }).generateUniqueName(name, "", "", " ", ""));
        // Storing the new name as the original keeps isGeneratedName true, so the renamed tab can
        // still be reused.
        myContent.putUserData(ORIGINAL_TITLE, myContent.getDisplayName());
      }
    }
    myDataGrid.resetFilters();

    // The model is filled before the tab bounces and takes focus.
    getDataHandler().setColumns(queryText, infos, firstRowNum);
    getUi().setBouncing(myContent, true);
    getUi().selectAndFocus(myContent, true, true);
  }

  protected TabularDataHandler getDataHandler() {
    // Model of the current grid; it fails if no grid has been created yet, which each caller
    // guards in its own way.
    return myDataGrid.getDataModel();
  }

  @Override
  public void addRows(List<Row> rows) {
    if (getUi().isDisposed()) return;

    getDataHandler().addRows(rows);
  }

  @Override
  public int getPageSize() {
    return myPageSize;
  }

  @Override
  public void handleError(@NotNull Throwable error, final Object source) {
    // Errors arriving before any grid exists are dropped.
    if (myDataGrid != null) {
      getDataHandler().handleError(error, source);
    }
  }

  /**
   * Stored for future grids and pushed to the model of every tab that has a grid.
   */
  public void setPageSize(int pageSize) {
    myPageSize = pageSize;
    for (Content content : getUi().getContents()) {
      final DataGrid dataGrid = content.getUserData(DATA_GRID_KEY);
      if (dataGrid != null) {
        dataGrid.getDataModel().setPageSize(myPageSize);
      }
    }
  }

  private void createNewContent(String title) {
    myDataGrid = createTableResultPanel();
    myContent = addContent(getUi(), myDataGrid, title);
    // The grid is disposed together with its tab.
    Disposer.register(myContent, myDataGrid);
  }

  protected DataGrid createTableResultPanel() {
    // Answers FILE_EDITOR requests with a table editor wrapping this grid; all other data ids go
    // to the panel's default lookup.
    TableResultPanel resultPanel = new TableResultPanel(myProject, myDataLoader, getPopupActions()) {
      @Override
      protected Object getData(@NonNls String dataId) {
        if (PlatformDataKeys.FILE_EDITOR.is(dataId)) {
          return getOrCreateEditorWrapper(this);
        }
        return super.getData(dataId);
      }
    };
    resultPanel.setPageSize(getPageSize());
    return resultPanel;
  }

  /**
   * One editor per grid, cached as a client property on the grid component and disposed with the
   * grid.
   */
  private FileEditor getOrCreateEditorWrapper(final DataGrid resultPanel) {
    String key = "ResultPanel.MyTableFileEditor";
    JComponent dataGridComponent = resultPanel.getComponent();
    TableEditorBase editor = (TableEditorBase)dataGridComponent.getClientProperty(key);
    if (editor == null) {
      editor = new TableEditorBase(myProject) {
        @Override
        @NotNull
        public DataGrid getDataGrid() {
          return resultPanel;
        }

        @Override
        @NotNull
        public String getName() {
          //if ui is hidden, we will not be able to find corresponding tab
          if (TableTabularDataHandler.this.getUi().isDisposed()) return super.getName();
          // Name of the tab holding this grid; the default name is used when no tab holds it.
          for (Content content : TableTabularDataHandler.this.getUi().getContents()) {
            if (content.getUserData(DATA_GRID_KEY) == resultPanel) {
              return content.getTabName();
            }
          }
          return super.getName();
        }
      };
      dataGridComponent.putClientProperty(key, editor);
      Disposer.register(resultPanel, editor);
    }
    return editor;
  }

  /**
   * Tabs are closeable, pinnable and tagged with their grid; the header goes in before the tab is
   * added at index 0 in this handler's grid place.
   */
  protected Content addContent(RunnerLayoutUi ui, DataGrid panel, String title) {
    Content content = ui.createContent(ID_RESULT, new ComponentWithActions.Impl(panel.getComponent()), title, DatabaseIcons.Table,
                                           panel.getPreferredFocusedComponent());
    content.putUserData(DATA_GRID_KEY, panel);
    content.setCloseable(true);
    content.setPinnable(true);
    if (myShowResultToolbar) {
      buildTableResultHeaderComponent(panel.getComponent(), panel, null);
    }
    ui.addContent(content, 0, getPlaceInGrid(), false);
    return content;
  }

  /**
   * The disposed flag turns true with the parent. Callbacks other than beforeSetColumns and
   * getPageSize run through invokeLaterIfNeeded and do nothing if disposal came first.
   */
  public static TabularDataHandler createEDTSafeWrapper(@NotNull final TabularDataHandler handler, @NotNull Disposable disposableParent) {
    final AtomicReference<Boolean> disposed = new AtomicReference<Boolean>(false);
    Disposer.register(disposableParent, new Disposable() {
      @Override
      public void dispose() {
        disposed.set(true);
      }
    });
    return new TabularDataHandler() {
      // Columns from the last setColumns, used to convert the values of later rows.
      private Column[] columnInfos;

      @Override
      public boolean beforeSetColumns(int resultSetIndex) {
        // Passed straight through, since the handler's own beforeSetColumns already posts its work
        // to the UI thread.
        return handler.beforeSetColumns(resultSetIndex);
      }

      @Override
      public void setColumns(final String queryText, final Column[] infos, final int firstRowNum) {
        // Set at once on the calling thread, before the handler sees the columns, so rows added
        // right after are already converted.
        columnInfos = infos;
        DbUIUtil.invokeLaterIfNeeded(new Runnable() {
          @Override
          public void run() {
            if (disposed.get()) return;
            handler.setColumns(queryText, infos, firstRowNum);
          }
        });
      }

      @Override
      public void addRows(final List<Row> rows) {
        for (Row row : rows) {
          // Values are converted in place on the calling thread; null rows, rows whose value count
          // differs from the column count, and rows added before any columns are passed on
          // unchanged.
          if (columnInfos != null && row != null && row.values.length == columnInfos.length) {
            for (int i = 0; i < row.values.length; ++i) {
              row.values[i] = ObjectFormatter.objectToObject(row.values[i], columnInfos[i]);
            }
          }
        }
        DbUIUtil.invokeLaterIfNeeded(new Runnable() {
          @Override
          public void run() {
            if (disposed.get()) return;
            handler.addRows(rows);
          }
        });
      }

      @Override
      public void afterLastRowAdded(final int total) {
        DbUIUtil.invokeLaterIfNeeded(new Runnable() {
          @Override
          public void run() {
            if (disposed.get()) return;
            handler.afterLastRowAdded(total);
          }
        });
      }

      @Override
      public int getPageSize() {
        return handler.getPageSize();
      }

      @Override
      public void handleError(@NotNull final Throwable error, final Object source) {
        DbUIUtil.invokeLaterIfNeeded(new Runnable() {
          @Override
          public void run() {
            if (disposed.get()) return;
            handler.handleError(error, source);
          }
        });
      }
    };
  }

  public static void buildTableResultHeaderComponent(@NotNull JComponent parent, @NotNull DataGrid dataGrid, @Nullable VirtualFile virtualFile) {
    ActionManager actionManager = ActionManager.getInstance();
    // Without a file the console result group is used; with one, the editor variant.
    ActionGroup actions = (ActionGroup)actionManager.getAction(virtualFile == null ? "Console.TableResult.Group" : "Console.EditorTableResult.Group");
    ActionGroup secondaryActions = (ActionGroup)actionManager.getAction("Console.TableResult.Group.Secondary");

    ActionToolbar toolbar = actionManager.createActionToolbar("EditorToolbar", actions, true);
    ActionToolbar toolbarSecondary = actionManager.createActionToolbar("EditorToolbar", secondaryActions, true);
    // Both toolbars take their action context from the grid component.
    toolbar.setTargetComponent(dataGrid.getComponent());
    toolbarSecondary.setTargetComponent(dataGrid.getComponent());

    JPanel topPanel = new EditorHeaderComponent();
    final JComponent toolbarComponent = toolbar.getComponent();
    toolbarComponent.setOpaque(false);
    topPanel.add(toolbarComponent, BorderLayout.CENTER);

    final JComponent toolbarSecondaryComponent = toolbarSecondary.getComponent();
    toolbarSecondaryComponent.setOpaque(false);
    topPanel.add(toolbarSecondaryComponent, BorderLayout.EAST);
    // A filters panel and the database editor header are added only for database element files.
    if (virtualFile instanceof DatabaseElementVirtualFileImpl) {
      final JPanel filtersPanel = dataGrid.createFiltersPanel();
      if (filtersPanel != null) {
        topPanel.add(filtersPanel, BorderLayout.SOUTH);
      }

      DatabaseEditorHelper.configureEditorHeader(((DatabaseElementVirtualFileImpl)virtualFile).getProject(), virtualFile, topPanel);
    }
    // The header is added to the parent under BorderLayout.NORTH.
    parent.add(topPanel, BorderLayout.NORTH);
  }

  public static ActionGroup getPopupActions() {
    return (ActionGroup)ActionManager.getInstance().getAction("Console.TableResult.PopupGroup");
  }
}
