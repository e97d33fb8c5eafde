/*
 * Builds and runs a SQL console bound to a local data source and a console virtual file, with its
 * own query history, toolbars and tool window tab. The Builder resolves the file and data source,
 * creates a request broker and a language console, and attaches a JdbcEngine whose disposal is
 * tied to the console. Queries go from the editor selection through getRange into a script
 * sub-model, then into a console data request sent to the message bus's data producer. After each
 * request an auditor records the connection's current schema. A per-project list of live consoles
 * is kept in project user data; consoles join it on construction and leave it on dispose, and
 * consoles whose data source disappears are closed.
 */
package com.intellij.database.console;

import com.intellij.database.DataBus;
import com.intellij.database.DatabaseFamilyId;
import com.intellij.database.DatabaseMessages;
import com.intellij.database.SimpleRequestBroker;
import com.intellij.database.dataSource.DataSourceUiUtil;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.datagrid.DataAuditor;
import com.intellij.database.datagrid.DataRequest;
import com.intellij.database.editor.DatabaseEditorHelper;
import com.intellij.database.model.info.DataSourceInfo;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.database.run.AbstractQueryLanguageConsole;
import com.intellij.database.run.ConsoleDataRequest;
import com.intellij.database.run.ConsoleRunConfiguration;
import com.intellij.database.script.FileBasedScriptModel;
import com.intellij.database.script.RangedScriptModel;
import com.intellij.database.script.ScriptModel;
import com.intellij.database.util.DbImplUtil;
import com.intellij.database.util.LoaderContext;
import com.intellij.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.execution.console.ConsoleHistoryController;
import com.intellij.execution.console.LanguageConsoleImpl;
import com.intellij.execution.process.ConsoleHistoryModel;
import com.intellij.execution.ui.layout.PlaceInGrid;
import com.intellij.featureStatistics.FeatureUsageTracker;
import com.intellij.icons.AllIcons;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionPlaces;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.EmptyAction;
import com.intellij.openapi.actionSystem.Toggleable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.editor.ex.util.EditorUtil;
import com.intellij.openapi.editor.impl.EditorHeaderComponent;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.FileEditorManagerAdapter;
import com.intellij.openapi.fileEditor.FileEditorManagerListener;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.fileEditor.ex.FileEditorManagerEx;
import com.intellij.openapi.fileEditor.impl.FileEditorManagerImpl;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Conditions;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.ModificationTrackerListener;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.sql.psi.SqlPsiFacade;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.ui.components.JBLoadingPanel;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentManagerAdapter;
import com.intellij.ui.content.ContentManagerEvent;
import com.intellij.util.FileContentUtilCore;
import com.intellij.util.ObjectUtils;

import gnu.trove.THashSet;

import icons.DatabaseIcons;

import java.awt.BorderLayout;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JdbcConsole extends AbstractQueryLanguageConsole<LocalDataSource>
  implements JdbcConsoleCore, com.intellij.database.console.client.DatabaseSessionClientWithFile {
  /**
   * Tool window id returned by getToolWindowId; isAddedToToolwindow looks consoles up under it.
   */
  public static final String CONSOLE_TOOLWINDOW_ID = "Database Console";

  private AnAction myRunAction;
  private AnAction myCloseAction;
  private AnAction myTerminateAction;

  private final ConsoleHistoryController myHistoryController;
  private AnAction myToggleAction;
  /**
   * Holds the schema name that getCurrentSchema reports; it is written by the request auditor and
   * by switchSchema, and the AtomicReference makes each get and set atomic.
   */
  private final AtomicReference<String> myCurrentSchema = new AtomicReference<String>();
  /**
   * Assigned by Builder.build only after the constructor returns, so it is null during
   * construction; switchSchema treats null as no connection.
   */
  private JdbcEngine myEngine;

  public static class Builder {
    Project myProject;
    private String myQuery;
    private ConsoleRunConfiguration myConfiguration;
    private DatabaseElementVirtualFileImpl.Console myFile;
    private DataSourceInfo myInfo;

    public Builder(Project project) {
      myProject = project;
    }

    public Builder withQuery(final CharSequence query) {
      myQuery = query == null ? null : query.toString();
      return this;
    }

    public Builder withRunConfiguration(final ConsoleRunConfiguration configuration) {
      myConfiguration = configuration;
      return this;
    }

    public Builder fromFile(final DatabaseElementVirtualFileImpl.Console file) {
      myFile = file;
      return this;
    }

    public Builder fromDataSource(final DataSourceInfo info) {
      myInfo = info;
      return this;
    }


    @NotNull
    public JdbcConsole build() {
      // With no file given, myInfo must be set, because its unique id (plus the run
      // configuration's name, if any) is used to find the console file; assertNotNull fails the
      // build if none is found.
      DatabaseElementVirtualFileImpl.Console file = myFile != null
                                                    ? myFile
                                                    : ObjectUtils
                                                    .assertNotNull(DatabaseElementVirtualFileImpl.Console
                                                                     .findFile(myProject, myInfo.getUniqueId(), myConfiguration == null
                                                                                                                ? null
                                                                                                                : myConfiguration
                                                                                                                  .getName()));
      // When only a file was given, the data source comes from that file.
      DataSourceInfo info = myInfo == null ? myFile.getDataSource() : myInfo;
      LocalDataSource dataSource = DbImplUtil.getLocalDataSource(info);

      // The broker is named after the file and serves as both the console's message bus and the
      // engine's broker, so requests from the console reach this engine.
      SimpleRequestBroker broker = SimpleRequestBroker.newInstance(myProject, file.getName());
      LanguageConsoleImpl languageConsole = new LanguageConsoleImpl(myProject, file.getPresentableName(), file, true);
      JdbcConsole console = new JdbcConsole(languageConsole, broker, dataSource, myQuery);

      JdbcEngine engine = new JdbcEngine(myProject, broker, dataSource, file.getConfiguration());
      // Registering the engine as a child of the console disposes it together with the console.
      Disposer.register(console, engine);
      console.myEngine = engine;
      return console;
    }
  }

  @NotNull
  public static Builder newConsole(@NotNull Project project) {
    return new Builder(project);
  }

  private JdbcConsole(@NotNull LanguageConsoleImpl languageConsole,
                      @NotNull DataBus.Consuming messageBus,
                      @NotNull LocalDataSource dataSource,
                      @Nullable String query) {
    super(languageConsole, messageBus, dataSource);
    // The initial transaction marker depends on whether the data source is in auto-commit mode.
    setCurrentTx(DataRequest.getInitialTxMarker(DbImplUtil.getLocalDataSource(dataSource).isAutoCommit()));
    getLanguageConsole().setPrompt("sql> ");
    // History is keyed by "db" and the data source's unique id, so consoles on the same data
    // source share one history.
    myHistoryController = new ConsoleHistoryController("db", dataSource.getUniqueId(), getLanguageConsole(), new ConsoleHistoryModel()) {
      @Override
      protected int insertTextMultiline(String text, Editor editor, Document document) {
        // Recalled history text replaces the current selection or, if there is none, the whole
        // statements under the caret. For example, with the caret inside a statement at 0..8, the
        // range 0..8 is replaced and the new text is then selected from offset 0.
        TextRange range = getCurrentOrStatementSelection(JdbcConsole.this);
        document.replaceString(range.getStartOffset(), range.getEndOffset(), text);
        editor.getSelectionModel().setSelection(range.getStartOffset(), range.getStartOffset() + text.length());
        return range.getStartOffset();
      }
    };
    // When the driver manager's modification count changes, the tab of the console file is
    // redrawn; passing this as the disposable detaches the listener when the console is disposed.
    JdbcDriverManager.getDriverManager(getProject()).addModificationTrackerListener(new ModificationTrackerListener<JdbcDriverManager>() {
      @Override
      public void modificationCountChanged(JdbcDriverManager source) {
        //noinspection ConstantConditions
        FileEditorManagerEx fm = FileEditorManagerEx.getInstanceEx(JdbcConsole.this.getProject());
        fm.updateFilePresentation(JdbcConsole.this.getLanguageConsole().getVirtualFile());
      }
    }, this);

    FeatureUsageTracker.getInstance().triggerFeatureUsed("db.console");
    // Paired with the removal in dispose.
    getActiveConsoles(getProject()).add(this);

    myHistoryController.setMultiline(true).install();
    // History is loaded by data source URL only when the model has none yet.
    if (myHistoryController.getModel().getHistory().isEmpty()) {
      myHistoryController.loadHistory(getDataSource().getUrl());
    }
    // A query passed to the builder is placed in the editor only when the editor is empty, so
    // existing input is never overwritten.
    if (StringUtil.isNotEmpty(query) && StringUtil.isEmpty(getLanguageConsole().getEditorDocument().getText())) {
      getLanguageConsole().setInputText(query);
    }
    initScriptModel((FileBasedScriptModel) SqlPsiFacade.getInstance(getProject()).createScriptModel(getLanguageConsole().getFile()));
    // Must run before the file editor listener below is invoked, because building the header uses
    // the run, toggle and terminate actions.
    initActions();

    FileEditorManagerAdapter fileEditorListener = new FileEditorManagerAdapter() {
      @Override
      public void fileOpened(@NotNull FileEditorManager source, @NotNull VirtualFile file) {
        // Only editors of this console's file get the console header.
        if (!Comparing.equal(file, getLanguageConsole().getVirtualFile())) return;
        for (FileEditor fileEditor : source.getAllEditors(file)) {
          if (fileEditor instanceof TextEditor) {
            buildConsoleHeaderComponent(((TextEditor)fileEditor).getEditor());
          }
        }
      }

      @Override
      public void fileClosed(@NotNull FileEditorManager source, @NotNull VirtualFile file) {
        final VirtualFile consoleFile = getLanguageConsole().getVirtualFile();
        if (!Comparing.equal(file, consoleFile)) return;
        // A close that is followed by a reopen leaves the console alive.
        if (Boolean.TRUE.equals(file.getUserData(FileEditorManagerImpl.CLOSING_TO_REOPEN))) return;

        // The console survives while any editor of the file is still open.
        if (source.getAllEditors(file).length > 0) return;

        // A console shown in the tool window stays alive without an editor; closeConsole removes
        // that tab instead.
        if (isAddedToToolwindow()) return;

        // Disposal is deferred to a later event so it does not run inside the editor manager's
        // close notification.
        ApplicationManager.getApplication().invokeLater(new Runnable() {
          @Override
          public void run() {
            Disposer.dispose(JdbcConsole.this);
          }
        });
      }
    };

    // The connection is tied to the console, so the listener goes away when the console is
    // disposed.
    getProject().getMessageBus().connect(this).subscribe(FileEditorManagerListener.FILE_EDITOR_MANAGER, fileEditorListener);
    // If the file was already open before this listener existed, the open event is replayed so the
    // current editors get the header too.
    if (FileEditorManager.getInstance(getProject()).isFileOpen(getLanguageConsole().getVirtualFile())) {
      fileEditorListener.fileOpened(FileEditorManager.getInstance(getProject()), getLanguageConsole().getVirtualFile());
    }

    getMessageBus().addAuditor(new DataAuditor.Adapter() {
      @Override
      public void requestFinished(@NotNull final DataRequest.Context context) {
        // Console requests whose result type is an SqlTableType skip the schema reload. Every
        // other finished request reloads the schema name from the producing engine's current
        // connection, or clears it when there is no connection; an SQLException leaves the stored
        // value unchanged.
        if (myCurrentSchema != null &&
            context.request instanceof ConsoleDataRequest &&
            ((ConsoleDataRequest)context.request).resultType instanceof SqlTableType) {
          return;
        }
        try {
          final JdbcEngine engine = (JdbcEngine)context.producer;
          final Connection connection = engine.getCurrentConnection();
          myCurrentSchema.set(connection == null ? null : engine.detectDatabaseDialect().tryToLoadCurrentSchemaName(connection));
        }
        catch (SQLException ignored) {}
      }
    });
  }

  @Override
  public ActionCallback showConsole(boolean activateToolWindow, boolean requestFocus) {
    // Without activation only the tool window content is prepared, and the returned callback is
    // already done.
    if (!activateToolWindow) {
      ensureContentInitialized(false);
      return new ActionCallback.Done();
    }
    return super.showConsole(true, requestFocus);
  }

  private boolean isAddedToToolwindow() {
    Project project = getProject();
    return AbstractQueryLanguageConsole.getActiveConsoles(project, getToolWindowId()).contains(this);
  }

  @Override
  protected void updatePendingRequestsEDT() {
    super.updatePendingRequestsEDT();
    @SuppressWarnings("ConstantConditions") FileEditorManagerEx fmEx = FileEditorManagerEx.getInstanceEx(getProject());
    // Redraws the console file's tab after the pending-request state changes.
    fmEx.updateFilePresentation(getLanguageConsole().getVirtualFile());
  }

  @Override
  @NotNull
  public ConsoleHistoryController getHistoryController() {
    //noinspection ConstantConditions
    return myHistoryController;
  }

  @Override
  public LocalDataSource getDataSource() {
    return getTarget();
  }

  /** The console's file. */
  @Override
  public VirtualFile getVirtualFile() {
    return getLanguageConsole().getVirtualFile();
  }

  @Nullable
  public String getCurrentSchema() {
    return myCurrentSchema.get();
  }

  @Override
  @NotNull
  protected PlaceInGrid getResultPlaceInGrid() {
    //noinspection ConstantConditions
    return PlaceInGrid.center;
  }

  private static final Key<List<JdbcConsole>> DATABASE_CONSOLE_LIST = Key.create("DATABASE_CONSOLE_LIST");

  /**
   * The list is created lazily on first use and stored in project user data, so every caller gets
   * the same list for a project.
   */
  public static List<JdbcConsole> getActiveConsoles(Project project) {
    List<JdbcConsole> data = project.getUserData(DATABASE_CONSOLE_LIST);
    if (data == null) {
      project.putUserData(DATABASE_CONSOLE_LIST, data = new ArrayList<JdbcConsole>());
      // Registered once, with the list's creation, and removed along with the project.
      DbPsiFacade.getInstance(project).addModificationTrackerListener(new ModificationTrackerListener<DbPsiFacade>() {
        @Override
        public void modificationCountChanged(DbPsiFacade source) {
          Set<VirtualFile> filesToReparse = new THashSet<VirtualFile>();
          // Iterates over a copy because closing a console inside the loop can change the live
          // list.
          for (JdbcConsole console : new ArrayList<JdbcConsole>(getActiveConsoles(source.getProject()))) {
            // A console whose data source is no longer found by the facade is closed instead of
            // updated.
            if (source.findDataSource(console.getDataSource().getUniqueId()) == null) {
              console.closeConsole();
              continue;
            }
            console.updateTitle();
            VirtualFile file = console.getLanguageConsole().getVirtualFile();
            filesToReparse.add(file);
          }
          // All remaining consoles' files are reparsed in one call after their titles are
          // refreshed.
          FileContentUtilCore.reparseFiles(filesToReparse);
        }
      }, project);
    }
    return data;
  }

  @Override
  public String getToolWindowId() {
    return CONSOLE_TOOLWINDOW_ID;
  }

  @Override
  public Icon getToolWindowIcon() {
    return DatabaseIcons.ToolWindowConsole;
  }

  @Override
  protected String getHelpID() {
    return "reference.runToolWindow.jdbcTab";
  }

  @Override
  protected void buildConsoleUi(boolean focused) {
    // The output tab counter is reset whenever the UI is rebuilt.
    myDataConsumer.resetOutputTabCounter();
    getUi().getDefaults().initTabDefaults(0, DatabaseMessages.message("jdbc.console.tab.title"), null);
    getUi().getOptions().setMoveToGridActionEnabled(false).setMinimizeActionEnabled(false);

    // The console view is wrapped in a loading panel with empty loading text, and that panel
    // becomes the tab's component.
    JBLoadingPanel loadingPanel = new JBLoadingPanel(new BorderLayout(), this);
    loadingPanel.setLoadingText("");
    loadingPanel.add(getConsoleView().getComponent(), BorderLayout.CENTER);

    final String title = DatabaseMessages.message("jdbc.console.tab.title.console");
    Content output = getUi().createContent("Input", loadingPanel, title, AllIcons.Debugger.Console,
                                           getConsoleView().getPreferredFocusableComponent());

    ActionManager am = ActionManager.getInstance();
    DefaultActionGroup consoleActions = new DefaultActionGroup();
    consoleActions.add(am.getAction("Database.Settings"));
    AnAction specificActionGroup = am.getAction("Console.Dialect.SpecificGroup");
    // The dialect-specific group is optional and is added only when it is registered.
    if (specificActionGroup != null) consoleActions.add(specificActionGroup);
    consoleActions.addSeparator();
    consoleActions.add(myToggleAction);
    consoleActions.add(getUi().getOptions().getLayoutActions());
    consoleActions.addSeparator();
    consoleActions.add(myTerminateAction);
    consoleActions.add(myCloseAction);

    // Each toolbar action's shortcuts are also bound on the UI component, so they work when focus
    // is anywhere in the tool window.
    for (AnAction action : consoleActions.getChildActionsOrStubs()) {
      action.registerCustomShortcutSet(action.getShortcutSet(), getUi().getComponent());
    }

    getUi().getOptions().setLeftToolbar(consoleActions, "unknown");

    // Input is typed in the file editor and not in the embedded console editor, which is why
    // focusing opens the console file.
    getLanguageConsole().setConsoleEditorEnabled(false);
    if (focused) {
      FileEditorManager.getInstance(getProject()).openFile(getLanguageConsole().getVirtualFile(), true);
    }
    // The input tab cannot be closed on its own; the close action removes the whole content.
    output.setCloseable(false);
    getUi().addContent(output, 0, PlaceInGrid.center, false);
    getUi().getContentManager().addContentManagerListener(new ContentManagerAdapter() {
      @Override
      public void contentAdded(ContentManagerEvent event) {
        // Whenever the input tab is added again, which is detected by its display title, the
        // console file is reopened and focused.
        if (title.equals(event.getContent().getDisplayName())) {
          FileEditorManager.getInstance(getProject()).openFile(getLanguageConsole().getVirtualFile(), true, true);
        }
      }
    });
  }


  /** Gives the editor the console's toolbar; without a console (the toolbar always shown), one of the database settings alone. */
  public static void buildHeaderComponent(@NotNull EditorEx editor, @Nullable JdbcConsole console) {
    // A console delegates to its own header, which has the run, history and transaction actions.
    if (console != null) {
      console.buildConsoleHeaderComponent(editor);
      return;
    }
    ActionToolbar toolbar = ActionManager.getInstance().createActionToolbar(
      "EditorToolbar", new DefaultActionGroup(ActionManager.getInstance().getAction("Database.Settings")), true);
    toolbar.setTargetComponent(editor.getContentComponent());
    JPanel headerComponent = new EditorHeaderComponent();
    headerComponent.add(toolbar.getComponent(), BorderLayout.CENTER);
    editor.setPermanentHeaderComponent(headerComponent);
    // The header is set both as permanent and as current, so it stays on the editor.
    editor.setHeaderComponent(headerComponent);
  }

  private void buildConsoleHeaderComponent(Editor editor) {
    ActionManager am = ActionManager.getInstance();
    DefaultActionGroup leftGroup = new DefaultActionGroup();
    DefaultActionGroup rightGroup = new DefaultActionGroup();
    // Left toolbar order: run, history browse and parameter toggle, settings, transaction, then
    // terminate, with separators between groups.
    leftGroup.add(myRunAction);
    leftGroup.addSeparator();
    leftGroup.add(myHistoryController.getBrowseHistory());
    leftGroup.add(myToggleAction);
    leftGroup.add(am.getAction("Database.Settings"));
    leftGroup.addSeparator();
    leftGroup.add(am.getAction("Console.Transaction"));
    leftGroup.addSeparator();
    leftGroup.add(myTerminateAction);

    JPanel headerComponent = new EditorHeaderComponent();
    // Lets the editor helper configure the header for the console file before the toolbars are
    // added.
    DatabaseEditorHelper.configureEditorHeader(getProject(), getLanguageConsole().getVirtualFile(), headerComponent);
    ActionToolbar leftToolbar = ActionManager.getInstance().createActionToolbar("EditorToolbar", leftGroup, true);
    ActionToolbar rightToolbar = ActionManager.getInstance().createActionToolbar("EditorToolbar", rightGroup, true);
    // Targeting the editor's content component gives the toolbar actions that editor's data
    // context.
    leftToolbar.setTargetComponent(editor.getContentComponent());
    rightToolbar.setTargetComponent(editor.getContentComponent());
    JComponent leftComponent = leftToolbar.getComponent();
    JComponent rightComponent = rightToolbar.getComponent();
    leftComponent.setOpaque(false);
    rightComponent.setOpaque(false);

    headerComponent.add(leftComponent, BorderLayout.CENTER);
    headerComponent.add(rightComponent, BorderLayout.EAST);

    ((EditorEx)editor).setPermanentHeaderComponent(headerComponent);
    editor.setHeaderComponent(headerComponent);
  }


  @Override
  public boolean executeQueries(@NotNull Editor sourceEditor, @NotNull ScriptModel model) {
    Ref<Boolean> scheduleRefresh = Ref.create(false);
    // The DDL scan runs only for data sources with auto-synchronize on and stops at the first
    // statement that starts with create, drop, alter or rename, ignoring case. For example, "ALTER
    // TABLE t ..." sets the flag and the data source is reloaded after the request is done.
    if (getDataSource().isAutoSynchronize()) {
      for (int i = 0, len = model.getStatementsCount(); i < len; i++) {
        String text = model.getStatementText(i, Conditions.<Character>alwaysTrue());
        if (StringUtil.startsWithIgnoreCase(text, "create") ||
            StringUtil.startsWithIgnoreCase(text, "drop") ||
            StringUtil.startsWithIgnoreCase(text, "alter") ||
            StringUtil.startsWithIgnoreCase(text, "rename")) {
          scheduleRefresh.set(true);
          break;
        }
      }
    }
    DatabaseFamilyId product = DatabaseFamilyId.forDataSource(getDataSource());
    // Multiple statements against a Transact-SQL family are sent as one combined request; a single
    // statement, or any other family, uses the ordinary console request.
    DataRequest request = model.getStatementsCount() > 1 && product.isTransactSql()
                          ? ConsoleDataRequest.newCombinedRequest(this, sourceEditor, model)
                          : ConsoleDataRequest.newConsoleRequest(this, sourceEditor, model);
    request.doWhenDone(new Runnable() {
      public void run() {
        if (scheduleRefresh.get()) {
          DataSourceUiUtil.refreshDatasource(getProject(), true, true, LoaderContext.loadAll(getDataSource()));
        }
      }
    });
    // The request goes to the data producer of the broker this console was built with.
    getMessageBus().getDataProducer().processRequest(request);

    FeatureUsageTracker.getInstance().triggerFeatureUsed("db.console.run.intention");
    // Reports that the queries were submitted, not that they succeeded; results arrive through the
    // request.
    return true;
  }

  @Override
  protected void executeQueryInner(int queryIdx, ScriptModel model) {
    // Every execution goes through executeQueries, so the per-query path is refused.
    throw new UnsupportedOperationException("Jdbc console doesn't support standalone query execution");
  }

  private void initActions() {
    myRunAction = new RunAction() {
      @Nullable
      @Override
      protected JdbcConsole getConsole(AnActionEvent e) {
        return JdbcConsole.this;
      }
    };

    myTerminateAction = new DumbAwareAction(null, null, AllIcons.Actions.Suspend) {
      @Override
      public void actionPerformed(@NotNull AnActionEvent e) {
        // Cancellation is sent as its own request through the same producer as the queries.
        getMessageBus().getDataProducer().processRequest(new DataRequest.Cancel(JdbcConsole.this));
      }

      @Override
      public void update(@NotNull AnActionEvent e) {
        // Terminate is enabled only while the console is busy.
        e.getPresentation().setEnabled(!isIdle());
      }
    };

    myCloseAction = new DumbAwareAction("Close", "Close", AllIcons.Actions.Cancel) {
      @Override
      public void actionPerformed(@NotNull AnActionEvent e) {
        closeConsole();
      }

      @Override
      public void update(@NotNull AnActionEvent e) {
        e.getPresentation().setEnabled(true);
      }
    };

    // The parameter view toggle is created here and placed in both the tool window toolbar and the
    // editor header.
    myToggleAction = initParameterView();

    JComponent shortcutTarget = getLanguageConsole().getConsoleEditor().getComponent();
    // Binds the registered action ids' shortcuts to these actions on the console editor component.
    EmptyAction.setupAction(myRunAction, "Console.Jdbc.Execute", shortcutTarget);
    EmptyAction.setupAction(myCloseAction, "Console.Jdbc.Close", shortcutTarget);
    EmptyAction.setupAction(myTerminateAction, "Console.Jdbc.Terminate", shortcutTarget);
  }

  public void closeConsole() {
    // A console in the tool window is closed by removing its content; otherwise closing its file
    // lets fileClosed dispose it.
    if (isAddedToToolwindow()) {
      getContent().getManager().removeContent(getContent(), true);
    }
    else {
      FileEditorManager.getInstance(getProject()).closeFile(getLanguageConsole().getVirtualFile());
    }
  }

  @Override
  public void dispose() {
    super.dispose();
    // Runs after super.dispose and takes the console out of the per-project list that the data
    // source listener walks.
    getActiveConsoles(getProject()).remove(this);
  }

  public void updateTitle() {
    String title = getLanguageConsole().getVirtualFile().getPresentableName();
    getLanguageConsole().setTitle(title);
    Content content = getContent();
    // Content is null when the console is not shown in the tool window, and then only the language
    // console title changes.
    if (content != null) content.setDisplayName(title);
  }

  /**
   * Runs the whole statements covered by the selection or caret; the Toggleable "selected"
   * property shows whether the console is busy.
   */
  private static class RunAction extends DumbAwareAction implements Toggleable {
    public RunAction() {
      super(null, null, AllIcons.Actions.Execute);
    }

    @Nullable
    protected JdbcConsole getConsole(AnActionEvent e) {
      AbstractQueryLanguageConsole console = AbstractQueryLanguageConsole.getConsole(e);
      // Returns null for any other console type, which hides the action.
      return console instanceof JdbcConsole ? (JdbcConsole)console : null;
    }

    @Override
    public void update(@NotNull AnActionEvent e) {
      final JdbcConsole console = getConsole(e);
      // Hidden when there is no JDBC console or when the current editor is the embedded console
      // editor instead of a file editor.
      if (console == null || !console.isEditorPresent()) {
        e.getPresentation().setEnabledAndVisible(false);
        return;
      }

      // For an invalid console the presentation is left as it was.
      if (!console.isValid()) return;

      final TextRange selectedRange = getSelectedStatements(console);
      // Disabled when the range is empty, for example when the caret sits in whitespace between
      // statements.
      e.getPresentation().setEnabled(selectedRange.getLength() > 0);
      e.getPresentation().setVisible(true);
      e.getPresentation().putClientProperty("selected", !console.isIdle());
    }

    @Override
    public void actionPerformed(@NotNull AnActionEvent e) {
      JdbcConsole console = getConsole(e);
      if (console == null) return;
      final TextRange selectedRange = getSelectedStatements(console);
      if (selectedRange.getLength() == 0) return;
      ScriptModel subModel = createSubModel(console, selectedRange);
      // Queries run only if beforeExecuteQueries accepts the sub-model, and they use the editor
      // that is current at that moment.
      if (console.beforeExecuteQueries(subModel)) {
        console.executeQueries(console.getLanguageConsole().getCurrentEditor(), subModel);
      }
    }

    protected ScriptModel createSubModel(JdbcConsole console, TextRange selectedRange) {
      return console.myScriptModel.subModel(selectedRange);
    }

    protected TextRange getSelectedStatements(@NotNull JdbcConsole console) {
      return JdbcConsole.getSelectedStatementsRange(console);
    }
  }

  private boolean isEditorPresent() {
    LanguageConsoleImpl console = getLanguageConsole();
    // True when the current editor is some editor other than the console's embedded input editor.
    return console.getCurrentEditor() != console.getConsoleEditor();
  }

  private static TextRange getCurrentOrStatementSelection(@NotNull JdbcConsole console) {
    TextRange range = getCurrentSelection(console);
    // A non-empty selection is used as is; only an empty one falls back to the statements around
    // the caret.
    if (!range.isEmpty()) return range;
    return getSelectedStatementsRange(console);
  }

  public static TextRange getSelectedStatementsRange(@NotNull AbstractQueryLanguageConsole console) {
    // On the event dispatch thread pending UI updates are flushed first, so the selection and
    // script model reflect the latest edits.
    if (ApplicationManager.getApplication().isDispatchThread()) {
      console.getLanguageConsole().flushAllUiUpdates();
    }
    final TextRange selectionRange = getCurrentSelection(console);
    return getRange(console.getScriptModel(), selectionRange);
  }

  @NotNull
  public static TextRange getRange(@NotNull ScriptModel model, @NotNull TextRange selectionRange) {
    int startPos = selectionRange.getStartOffset();
    int endPos = selectionRange.getEndOffset();
    int first = model.getStatementAt(startPos);
    // An empty selection is a caret, so first and last are the same statement; if the caret is
    // outside any statement, neither loop runs and the range stays empty.
    int last = startPos == endPos ? first : model.getStatementAt(endPos - 1);
    for (int i = startPos + 1; first < 0 && i <= endPos; i++) {
      first = model.getStatementAt(i);
    }
    for (int i = endPos - 2; first > -1 && last < 0 && i >= startPos; i--) {
      last = model.getStatementAt(i);
    }
    // A side that found no statement keeps the selection's own offset.
    int firstStart = first < 0 ? startPos : model.getStatementRange(first).getStartOffset();
    int lastEnd = last < 0 ? endPos : model.getStatementRange(last).getEndOffset();
    TextRange range = new TextRange(firstStart, lastEnd);
    //noinspection ConstantConditions
    return range;
  }

  private static TextRange getCurrentSelection(@NotNull AbstractQueryLanguageConsole console) {
    return EditorUtil.getSelectionInAnyMode(console.getLanguageConsole().getCurrentEditor());
  }

  /**
   * Popup-only variant that runs exactly the selected text, falling back to the whole statements
   * when nothing is selected.
   */
  public static class RunSelection extends RunAction {
    @Override
    public void update(@NotNull AnActionEvent e) {
      super.update(e);
      e.getPresentation().setVisible(e.getPresentation().isVisible() && ActionPlaces.isPopupPlace(e.getPlace()));
    }

    @Override
    protected TextRange getSelectedStatements(@NotNull JdbcConsole console) {
      return getCurrentOrStatementSelection(console);
    }

    @Override
    protected ScriptModel createSubModel(JdbcConsole console, TextRange selectedRange) {
      // Uses RangedScriptModel.exact over the range instead of the script model's own subModel.
      return RangedScriptModel.exact(console.myScriptModel, selectedRange);
    }
  }

  /** Shows in an editor of the console's file whether the console is running. */
  public ProgressHelper getProgressHelper() {
    return new ProgressHelper();
  }

  public class ProgressHelper {
    public void applyState(@NotNull Editor editor) {
      // Shows a wait cursor while the console is busy and a text cursor when it is idle.
      editor.getContentComponent().setCursor(java.awt.Cursor.getPredefinedCursor(isIdle() ? java.awt.Cursor.TEXT_CURSOR : java.awt.Cursor.WAIT_CURSOR));
    }
  }

  /** Makes the search path's current schema the console's, on its engine's connection where that is open; a refusal keeps the old one. */
  public void switchSchema(@NotNull com.intellij.database.util.SearchPath searchPath, boolean fromUser) {
    // The schema name comes from the search path's current element; fromUser is not read here.
    String schema = searchPath.getCurrent().getName();
    Connection connection = myEngine == null ? null : myEngine.getCurrentConnection();
    try {
      // Without an open connection only the stored name changes; if setSchema throws, the stored
      // name is not updated.
      if (connection != null) connection.setSchema(schema);
      myCurrentSchema.set(schema);
    }
    catch (SQLException ignored) {
    }
  }

  /** The file let the console go: its tab listener disposes it once the file's last editor is closed. */
  @Override
  public void detached(@NotNull DetachTrigger trigger) {
  }
}
