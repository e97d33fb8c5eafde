/*
 * Connects editors for database objects, SQL consoles and their toolbars to the IDE's editor
 * lifecycle, and builds the DDL text shown for database objects. installEditorFactoryListener
 * subscribes, once per project, to file opening, selection and closing, to data source changes, to
 * settings changes and to data request auditing. These events lead to toolbar setup, console
 * reattachment and scheduleReload. scheduleReload waits for the project's data source storage,
 * loads or generates a definition on a pooled thread, stores it in the virtual file with an object
 * hash, then reloads the document on the UI thread. needsRefresh later compares that stored hash
 * with a fresh one to decide whether to reload again. The remaining methods open consoles for data
 * sources, colour editor headers by data source and resolve namespaces from object paths.
 */
package com.intellij.database.editor;

import com.intellij.codeInsight.CodeInsightSettings;
import com.intellij.database.DataBus;
import com.intellij.database.DatabaseBundle;
import com.intellij.database.DatabaseDataKeys;
import com.intellij.database.DatabaseDataKeysCore;
import com.intellij.database.DatabaseNotifications;
import com.intellij.database.Dbms;
import com.intellij.database.access.ConnectionProvider;
import com.intellij.database.console.DbConsoleRootType;
import com.intellij.database.console.JdbcConsole;
import com.intellij.database.console.JdbcConsoleProvider;
import com.intellij.database.console.client.DatabaseSessionClient;
import com.intellij.database.console.client.DatabaseSessionClientWithFile;
import com.intellij.database.console.session.DatabaseSession;
import com.intellij.database.console.session.SessionsUtil;
import com.intellij.database.dataSource.AsyncUtil;
import com.intellij.database.dataSource.DataSourceStorage;
import com.intellij.database.dataSource.DatabaseConnection;
import com.intellij.database.dataSource.DatabaseOutdatedCheckBuffer;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dataSource.connection.DGDepartment;
import com.intellij.database.dataSource.connection.statements.SmartStatements;
import com.intellij.database.dataSource.srcStorage.DbSrcUtilsCore;
import com.intellij.database.datagrid.DataAuditor;
import com.intellij.database.datagrid.DataGrid;
import com.intellij.database.datagrid.DataGridUtil;
import com.intellij.database.datagrid.DataProducer;
import com.intellij.database.datagrid.DataRequest;
import com.intellij.database.datagrid.DatabaseGridDataHookUp;
import com.intellij.database.datagrid.GridDataHookUpManager;
import com.intellij.database.dialects.DatabaseDialect;
import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.introspection.DBIntrospectorFactory;
import com.intellij.database.model.DasDataSource;
import com.intellij.database.model.DasNamespace;
import com.intellij.database.model.DasTable;
import com.intellij.database.model.ModelLightCopierUtils;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModMultiDatabaseRoot;
import com.intellij.database.model.basic.BasicModel;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.NamingFamily;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.psi.DbDataSourceElement;
import com.intellij.database.psi.DbElement;
import com.intellij.database.psi.DbPackage;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.database.psi.DbRoutine;
import com.intellij.database.psi.DbSchemaElement;
import com.intellij.database.psi.DbTable;
import com.intellij.database.run.AbstractQueryLanguageConsole;
import com.intellij.database.run.ConsoleRunConfiguration;
import com.intellij.database.run.actions.ChooseSchemaAction;
import com.intellij.database.run.actions.DebugRoutineAction;
import com.intellij.database.script.DbSrcMigration;
import com.intellij.database.script.generator.ScriptCategory;
import com.intellij.database.script.generator.ScriptGenerator;
import com.intellij.database.script.generator.ScriptGenerators;
import com.intellij.database.script.generator.ScriptingResult;
import com.intellij.database.script.generator.ScriptingSingleModelTaskBuilder;
import com.intellij.database.settings.DatabaseSettings;
import com.intellij.database.util.DasUtil;
import com.intellij.database.util.DbImplUtil;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.database.util.DbSqlUtil;
import com.intellij.database.util.DbSqlUtilCore;
import com.intellij.database.util.DdlBuilder;
import com.intellij.database.util.ObjectPath;
import com.intellij.database.util.ObjectPaths;
import com.intellij.database.util.SearchPath;
import com.intellij.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.database.vfs.DbVFSUtils;
import com.intellij.database.view.DatabaseColorManager;
import com.intellij.database.view.DbNavigationUtils;
import com.intellij.execution.console.ConsoleHistoryController;
import com.intellij.ide.DataManager;
import com.intellij.ide.scratch.ScratchFileService;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageUtil;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.ex.ActionUtil;
import com.intellij.openapi.actionSystem.impl.ActionToolbarImpl;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.command.undo.DocumentReference;
import com.intellij.openapi.command.undo.DocumentReferenceManager;
import com.intellij.openapi.command.undo.UndoManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.editor.colors.EditorColors;
import com.intellij.openapi.editor.colors.impl.AbstractColorsScheme;
import com.intellij.openapi.editor.event.EditorFactoryEvent;
import com.intellij.openapi.editor.event.EditorFactoryListener;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.editor.ex.util.EditorUtil;
import com.intellij.openapi.editor.impl.EditorHeaderComponent;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.FileEditorManagerEvent;
import com.intellij.openapi.fileEditor.FileEditorManagerListener;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.fileEditor.ex.FileEditorManagerEx;
import com.intellij.openapi.fileEditor.impl.EditorWithProviderComposite;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.FileIndexFacade;
import com.intellij.openapi.ui.MessageType;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.sql.psi.SqlFileType;
import com.intellij.sql.psi.SqlFile;
import com.intellij.ui.components.JBLoadingPanel;
import com.intellij.util.ExceptionUtil;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;
import com.intellij.util.messages.MessageBusConnection;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.update.Activatable;
import com.intellij.util.ui.update.UiNotifyConnector;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentMap;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.concurrency.Promise;
import org.jetbrains.concurrency.Promises;

import static com.intellij.database.model.ObjectKind.BODY;
import static com.intellij.database.model.ObjectKind.DATABASE;
import static com.intellij.database.model.ObjectKind.PACKAGE;
import static com.intellij.database.model.ObjectKind.ROUTINE;
import static com.intellij.database.model.ObjectKind.SCHEMA;
import static com.intellij.database.model.ObjectKind.SEQUENCE;
import static com.intellij.database.model.ObjectKind.SYNONYM;
import static com.intellij.database.model.ObjectKind.TABLE;
import static com.intellij.database.model.ObjectKind.VIEW;
import static com.intellij.util.ObjectUtils.tryCast;

/**
 * Holds only static helpers; per-project and per-file state lives in user data keys on the project
 * and on virtual files, not in instances.
 */
public class DatabaseEditorHelper extends DatabaseEditorHelperCore {
  private static final Logger LOG = Logger.getInstance(DatabaseEditorHelper.class);
  /** @noinspection UnresolvableResource*/
  private static final @NlsSafe String DDL_EDITOR_DISPLAY_NAME = "DDL";
  /**
   * Marker on the project that lets installEditorFactoryListener subscribe its listeners only
   * once; only whether the key is present matters, not its value.
   */
  private static final Key<Object> DB_EDITOR_LISTENER_INSTALLED = Key.create("DB_EDITOR_LISTENER_INSTALLED");
  /**
   * Set on a database element file when reloadIfNeeded starts loading it. needsReload treats a
   * flagged file as loaded, so automatic loading on first display happens once per file, while
   * direct scheduleReload calls (Regenerate, refresh checks) still reload.
   */
  private static final Key<Boolean> FILE_CONTENT_LOADED = Key.create("DBE_CONTENT_LOADED");

  /**
   * Wires everything in this class to one project: a file editor listener, a data source change
   * subscription, an editor factory listener, a settings listener and a root data auditor. The
   * editor factory listener and the auditor get the project as their parent disposable. Files
   * already open when this runs are replayed through fileOpened.
   */
  public static void installEditorFactoryListener(@NotNull Project project) {
    // The key is set before any subscription, so a second call for the same project returns here
    // and adds no duplicate listeners.
    if (project.getUserData(DB_EDITOR_LISTENER_INSTALLED) != null) return;
    project.putUserData(DB_EDITOR_LISTENER_INSTALLED, Boolean.TRUE);
    FileEditorManager fem = FileEditorManager.getInstance(project);
    FileEditorManagerListener listener = new FileEditorManagerListener() {
      @Override
      public void fileOpened(@NotNull FileEditorManager source, @NotNull VirtualFile file) {
        // Database object files get the object toolbar and the "DDL" tab name. Only source files
        // are checked for being out of date against the database, since isDataFile marks
        // non-source element files. Any other file may be an SQL file whose console needs to be
        // restored.
        if (DbImplUtil.isDatabaseVirtualFile(file)) {
          configureToolbar(file, source);
          setDdlEditorsDisplayName(file, source);
          if (!isDataFile(file)) scheduleOutdatedCheck(project, file);
        }
        else {
          restoreAttachedConsole(source.getProject(), file);
        }
      }

      @Override
      public void selectionChanged(@NotNull FileEditorManagerEvent event) {
        DatabaseElementVirtualFileImpl vf = tryCast(event.getNewFile(), DatabaseElementVirtualFileImpl.class);
        // When a source DDL file the user has not edited becomes selected, it reloads only if the
        // element's current model hash differs from the one stored at the last load. Edited files
        // are skipped, so switching tabs never overwrites user changes.
        if (vf != null && vf.isSource() && !vf.isModifiedByUser() && needsRefresh(vf, project)) {
          scheduleReload(project, vf);
        }
      }

      @Override
      public void fileClosed(@NotNull FileEditorManager source, @NotNull VirtualFile file) {
        // fileClosed is reported per editor window; the console is detached only once the file is
        // open in no window at all.
        if (!source.isFileOpen(file)) {
          JdbcConsole console = JdbcConsoleProvider.getConsole(source.getProject(), file);
          if (console != null) console.detached(DatabaseSessionClient.DetachTrigger.FILE_CLOSED);
        }
      }
    };
    // On a data source change the same refresh test runs for every selected file, so visible DDL
    // editors follow model changes without the user reselecting them.
    project.getMessageBus().connect().subscribe(DbPsiFacade.TOPIC, ds -> {
      for (VirtualFile file : fem.getSelectedFiles()) {
        DatabaseElementVirtualFileImpl vf = tryCast(file, DatabaseElementVirtualFileImpl.class);
        if (vf != null && vf.isSource() && !vf.isModifiedByUser() && DatabaseEditorHelper.needsRefresh(vf, project)) {
          DatabaseEditorHelper.scheduleReload(project, vf);
        }
      }
    });

    EditorFactory.getInstance().addEditorFactoryListener(new EditorFactoryListener() {
      @Override
      public void editorCreated(@NotNull EditorFactoryEvent event) {
        Editor editor = event.getEditor();
        Document document = editor.getDocument();
        VirtualFile file = FileDocumentManager.getInstance().getFile(document);
        JdbcConsole console = file == null ? null : JdbcConsoleProvider.getConsole(project, file);
        // A new editor over a file that has a console takes that console's current progress state,
        // so a second split of a running console also shows execution progress.
        if (console != null) console.getProgressHelper().applyState(editor);
      }
    }, project);

    final MessageBusConnection connection = project.getMessageBus().connect();
    connection.subscribe(FileEditorManagerListener.FILE_EDITOR_MANAGER, listener);
    connection.subscribe(DatabaseSettings.TOPIC, new DatabaseSettings.Listener() {
      // Last value seen for alwaysShowConsoleToolbar; settingsChanged compares against it, so
      // editors are only touched when the value actually flips.
      private boolean myShowToolbar = DatabaseSettings.getSettings().alwaysShowConsoleToolbar;

      @Override
      public void settingsChanged() {
        boolean b = DatabaseSettings.getSettings().alwaysShowConsoleToolbar;
        if (myShowToolbar == b) return;
        myShowToolbar = b;
        getAllOpenedEditors(project)
          .filter(editor -> {
            VirtualFile file = editor.getVirtualFile();
            PsiFile psiFile = PsiManager.getInstance(project).findFile(file);
            // Only SQL files that can host a console, are not database object files and have no
            // valid console are affected; their toolbar exists only because of the setting. Files
            // with a live console keep their toolbar either way.
            return psiFile != null && DbSqlUtil.isSqlFile(psiFile) &&
                   JdbcConsoleProvider.isItPossibleToAttachConsoleTo(file) &&
                   !DbImplUtil.isDatabaseVirtualFile(file) &&
                   JdbcConsoleProvider.getValidConsole(project, file) == null;
          })
          .forEach(e -> {
            if (myShowToolbar) configureConsoleToolbar(project, null, e.getVirtualFile());
            else removeConsoleToolbar(project, e.getVirtualFile());
          });
      }

    });

    // attach console on startup
    for (VirtualFile virtualFile : fem.getOpenFiles()) {
      // Files open when the listener is installed would never get fileOpened, so it is replayed
      // for each one; this restores consoles for files reopened with the project.
      listener.fileOpened(fem, virtualFile);
    }

    DataBus.addRootAuditor(project, new DataAuditor.Adapter() {
      // Weak concurrent map from request context to the last query text already shown in an error
      // notification; entries go away once a context is no longer referenced.
      final ConcurrentMap<DataRequest.Context, String> myReportedQueries = ContainerUtil.createConcurrentWeakMap();

      @Override
      public void jobSubmitted(@NotNull DataRequest request, @NotNull DataProducer producer) {
        updateToolbars(request);
      }

      @Override
      public void jobFinished(@NotNull DataRequest request, @NotNull DataProducer producer) {
        updateToolbars(request);
      }

      void updateToolbars(@NotNull DataRequest request) {
        // Only grids and consoles have toolbars whose action states depend on running jobs.
        // invokeLaterIfNeeded runs the update directly on the UI thread and schedules it there
        // otherwise.
        if (request.owner instanceof DataGrid || request.owner instanceof AbstractQueryLanguageConsole) {
          UIUtil.invokeLaterIfNeeded(() -> ActionToolbarImpl.updateAllToolbarsImmediately());
        }
      }

      @Override
      public void print(@NotNull DataRequest.Context context, @NlsContexts.NotificationContent @Nullable String message) {
        // Messages reach notifications only for internal requests, as decided by needLog; blank or
        // whitespace-only messages are dropped as well.
        if (!needLog(context)) return;
        if (StringUtil.isEmptyOrSpaces(message)) return;
        DatabaseNotifications.DATABASE_EXECUTION_GROUP.createNotification(message, MessageType.INFO).notify(project);
      }

      @Override
      public void warn(@NotNull DataRequest.Context context, @NlsContexts.NotificationContent @Nullable String message) {
        if (!needLog(context)) return;
        if (StringUtil.isEmptyOrSpaces(message)) return;
        DatabaseNotifications.DATABASE_EXECUTION_GROUP.createNotification(message, MessageType.WARNING).notify(project);
      }

      @Override
      public void error(@NotNull DataRequest.Context context, @NlsContexts.NotificationContent @Nullable String message, @Nullable Throwable th) {
        if (!needLog(context)) return;

        String query = StringUtil.nullize(StringUtil.trim(context.getQuery()));
        // The query is shown only the first time per context: put returns the previous value, and
        // when that equals the current trimmed query the query is dropped. Example: two errors in
        // one context, both for "select 1", give a first notification starting "select 1\n" and a
        // second with only message and trace. A blank query trims to empty and nullize turns it
        // into null.
        if (query != null && Objects.equals(query, myReportedQueries.put(context, query))) query = null;
        // Joins up to three parts: the query with its own line break, the message, and the user
        // stack trace of the throwable; each may be empty.
        String content = (query == null ? "" : query + "\n") +
                         (message == null ? "" : message) +
                         (th == null ? "" : ExceptionUtil.getUserStackTrace(th, LOG));
        // When query, message and throwable all add nothing, a generic bundle text is used so the
        // notification is never blank.
        if (StringUtil.isEmptyOrSpaces(content)) {
          content = DatabaseBundle.message("notification.content.missing.error.message");
        }
        DatabaseNotifications.DATABASE_EXECUTION_GROUP.createNotification(content, MessageType.ERROR).notify(project);
      }

      private boolean needLog(@NotNull DataRequest.Context context) {
        // True when SessionsUtil calls the owner internal, or the owner is a DatabaseSession
        // marked internal; && binds tighter than ||, so the session test applies only to the
        // second alternative.
        DatabaseSession session = tryCast(context.request.owner, DatabaseSession.class);
        return SessionsUtil.isInternalOwner(context.request.owner) ||
               session != null && session.isInternal();
      }
    }, project);
  }

  public static boolean isDataFile(@NotNull VirtualFile file) {
    // True only for element files that are not source, i.e. data views; plain files are never data
    // files.
    return file instanceof DatabaseElementVirtualFileImpl && !((DatabaseElementVirtualFileImpl)file).isSource();
  }

  public static boolean needsRefresh(DatabaseElementVirtualFileImpl vf, @NotNull Project project) {
    // Compares a hash computed from the current model with the one stored by loadContent through
    // setContent. An element that cannot be found gives false, so its file is left as is.
    DbElement element = vf.findElement_2(project);
    if (element == null) return false;
    return computeObjectHashCode(element) != vf.getObjectHash();
  }

  private static int computeObjectHashCode(DbElement element) {
    // Folds in the hash of each child that navigation maps back to this element, skipping children
    // that belong elsewhere. Objects.hash is order sensitive: with children a and b, h becomes
    // hash(hash(h0, ha), hb), so reordering children changes the result.
    int h = hashCode(element);
    for (DbElement child : element.getDasChildren(null)) {
      if (DbNavigationUtils.adjustForNavigation(child) != element) continue;
      h = Objects.hash(h, hashCode(child));
    }
    return h;
  }

  private static int hashCode(DbElement element) {
    BasicElement e = DbImplUtilCore.getMaybeBasicElement(element);
    // Elements with no basic model element hash to 0, so such states always compare equal to each
    // other.
    return e == null ? 0 : ModelLightCopierUtils.hashCode(e);
  }

  public static void scheduleOutdatedCheck(@NotNull Project project, @NotNull VirtualFile file) {
    // Queues a check in DatabaseOutdatedCheckBuffer only when the file resolves to an element with
    // both a basic model element and a local data source; otherwise nothing happens.
    DbElement element = DbImplUtil.findElement(project, file);
    BasicElement basic = DbImplUtilCore.getMaybeBasicElement(element);
    LocalDataSource ds = element == null ? null : DbImplUtil.getMaybeLocalDataSource(element.getDataSource());
    if (ds != null && basic != null) {
      DatabaseOutdatedCheckBuffer.getInstance(project).scheduleOutdatedCheck(ds, basic);
    }
  }

  @SuppressWarnings("UnstableApiUsage")
  public static @NotNull JBIterable<EditorEx> getAllOpenedEditors(@NotNull Project project) {
    // Covers every open file: keeps text editors, unwraps them to EditorEx and drops editors with
    // no virtual file, so callers may use getVirtualFile without a null check.
    return JBIterable
      .of(FileEditorManager.getInstance(project).getAllEditors())
      .filter(TextEditor.class)
      .map(e -> e.getEditor())
      .filter(EditorEx.class)
      .filter(e -> e.getVirtualFile() != null);
  }

  private static void restoreAttachedConsole(@NotNull Project project, @NotNull VirtualFile file) {
    // Steps: files that cannot host a console or lie under an ignored root are skipped, the latter
    // with a warning. A valid existing console gets only its toolbar rebuilt. Otherwise a session
    // found or created for the file gets a console attached. With no session, SQL files still get
    // the toolbar, which configureConsoleToolbar shows only when the always-show setting is on.
    if (!JdbcConsoleProvider.isItPossibleToAttachConsoleTo(file)) return;

    if (FileIndexFacade.getInstance(project).isUnderIgnored(file)) {
      LOG.warn(file.getPresentableUrl() + " is under ignored root, console not initialized");
      return;
    }

    PsiFile psiFile = PsiManager.getInstance(project).findFile(file);

    if (psiFile == null) return;

    JdbcConsole attachedConsole = JdbcConsoleProvider.getValidConsole(project, file);
    if (attachedConsole != null) {
      configureConsoleToolbar(project, attachedConsole, file);
      return;
    }

    DatabaseSession session = JdbcConsoleProvider.findOrCreateSession(project, file);
    if (session != null) {
      JdbcConsoleProvider.attachConsole(project, session, file);
    }
    else if (DbSqlUtil.isSqlFile(psiFile)) {
      configureConsoleToolbar(project, null, file);
    }
  }

  public static void removeConsoleToolbar(@NotNull Project project, @NotNull VirtualFile file) {
    // Undoes console header styling in every editor of the file. With always-show on, the header
    // stays and only its colour and its toolbars' colours are cleared; otherwise header and
    // permanent header are removed. Both paths reset the editor background and let the gutter
    // colour inherit from the scheme again.
    DatabaseSettings settings = DatabaseSettings.getSettings();
    for (FileEditor fileEditor : FileEditorManager.getInstance(project).getAllEditors(file)) {
      EditorEx editor = EditorUtil.getEditorEx(fileEditor);
      if (editor != null) {
        if (settings.alwaysShowConsoleToolbar) {
          JComponent headerComponent = editor.getPermanentHeaderComponent();
          headerComponent.setBackground(null);
          for (Component c : UIUtil.uiTraverser(headerComponent).filter(item -> item instanceof ActionToolbar)) {
            c.setBackground(null);
          }
        }
        else {
          editor.setPermanentHeaderComponent(null);
          editor.setHeaderComponent(null);
        }
        editor.setBackgroundColor(null);
        editor.getColorsScheme().setColor(EditorColors.GUTTER_BACKGROUND, AbstractColorsScheme.INHERITED_COLOR_MARKER);
      }
    }
  }

  public static void configureConsoleToolbar(@NotNull Project project, @Nullable JdbcConsole console, @NotNull VirtualFile file) {
    // Without a console a header is built only when the always-show setting is on; with a console
    // it is built for every editor of the file.
    if (console == null && !DatabaseSettings.getSettings().alwaysShowConsoleToolbar) return;
    FileEditorManager manager = FileEditorManager.getInstance(project);
    for (FileEditor fileEditor : manager.getAllEditors(file)) {
      EditorEx editor = EditorUtil.getEditorEx(fileEditor);
      if (editor != null) JdbcConsole.buildHeaderComponent(editor, console);
    }
  }

  public static @Nullable DatabaseSessionClientWithFile findClient(@NotNull VirtualFile file, @NotNull FileEditorManager source) {
    // Prefers the file's valid JDBC console; otherwise asks the grid hook-up manager for the
    // client bound to the file. Either lookup may come up empty, giving null.
    JdbcConsole console = JdbcConsoleProvider.getValidConsole(source.getProject(), file);
    return console != null ? console : GridDataHookUpManager.getInstance(source.getProject()).getClient(source.getProject(), file);
  }

  private static void configureToolbar(@NotNull VirtualFile file, @NotNull FileEditorManager source) {
    // Only text editors get the object toolbar; database element files additionally get loading
    // handling, which may defer the first content load.
    for (FileEditor fileEditor : source.getAllEditors(file)) {
      if (fileEditor instanceof TextEditor) {
        Editor editor = ((TextEditor)fileEditor).getEditor();
        configureToolbar(source.getProject(), file, editor);
        if (file instanceof DatabaseElementVirtualFileImpl) processLoading(source.getProject(), fileEditor, (DatabaseElementVirtualFileImpl)file);
      }
    }
  }

  private static void processLoading(Project project, FileEditor fileEditor, DatabaseElementVirtualFileImpl vf) {
    JComponent editorComponent = fileEditor.getComponent();
    // A load already running shows the spinner at once. A file never loaded is not fetched now:
    // UiNotifyConnector.Once calls showNotify the first time the editor component is shown, so
    // background tabs do not query the database until viewed.
    if (editorComponent instanceof JBLoadingPanel && vf.isBusy()) {
      ((JBLoadingPanel)editorComponent).startLoading();
    }
    if (needsReload(vf)) {
      new UiNotifyConnector.Once(editorComponent, new Activatable() {
        @Override
        public void showNotify() {
          reloadIfNeeded(project, vf);
        }
      });
    }
  }

  public static @NotNull Promise<Void> reloadIfNeeded(@NotNull Project project, DatabaseElementVirtualFileImpl vf) {
    // The loaded flag is set before the reload is scheduled, and scheduleReload marks the file
    // busy, so a second call returns an already resolved promise instead of starting another load.
    if (needsReload(vf)) {
      FILE_CONTENT_LOADED.set(vf, Boolean.TRUE);
      return scheduleReload(project, vf);
    }
    return Promises.resolvedPromise();
  }

  public static boolean needsReload(DatabaseElementVirtualFileImpl vf) {
    // True only for a source file that is not loading now and has never been loaded through
    // reloadIfNeeded.
    return !vf.isBusy() && vf.isSource() && !Boolean.TRUE.equals(FILE_CONTENT_LOADED.get(vf));
  }

  private static void setDdlEditorsDisplayName(@NotNull VirtualFile file, @NotNull FileEditorManager fem) {
    // Skipped in unit test mode. The cast requires the manager to be a FileEditorManagerEx; each
    // text editor of the file in every split is labelled "DDL".
    if (ApplicationManager.getApplication().isUnitTestMode()) return;
    for (EditorWithProviderComposite composite : ((FileEditorManagerEx)fem).getSplitters().findEditorComposites(file)) {
      for (FileEditor editor : composite.getEditors())
        if (editor instanceof TextEditor) {
          composite.setDisplayName(editor, DDL_EDITOR_DISPLAY_NAME);
        }
    }
  }

  public static boolean isTableDataAvailable(@Nullable DbElement element) {
    // Requires a non-null element whose kind counts as a data table and which lives in a local
    // data source.
    return element != null && DbImplUtilCore.isDataTable(element.getKind()) && DbImplUtil.isInLocalDataSource(element);
  }

  public static boolean isDefinitionAvailable(@Nullable DbElement element) {
    // A DbTable of kind TABLE needs only a local data source. Everything else, including a DbTable
    // of kind VIEW or SEQUENCE, needs either a script generator able to create it or dialect
    // support for loading its raw definition.
    return element instanceof DbTable && element.getKind() == ObjectKind.TABLE
           ? DbImplUtil.isInLocalDataSource(element)
           : hasNewCodegen(element) || isRawDefinitionAvailable(element);
  }

  public static boolean isRawDefinitionAvailable(@Nullable DbElement element) {
    // Needs a connectable element. Package code comes first, so a routine inside a package is
    // decided by supportsPackageDefinition rather than supportsProcedureDefinition. For DbTable,
    // system views use their own dialect flag. Any other kind, or a DbTable of another kind, gives
    // false.
    if (element == null) return false;
    if (!DbImplUtil.canConnectTo(element)) return false;
    DatabaseDialect dialect = DbImplUtil.getDatabaseDialect(element);
    ObjectKind kind = element.getKind();
    if (kind == PACKAGE || kind == BODY || element.getParent() instanceof DbPackage) {
      return dialect.supportsPackageDefinition();
    }
    if (kind == ROUTINE) {
      return dialect.supportsProcedureDefinition();
    }
    if (element instanceof DbTable) {
      boolean system = ((DbTable)element).isSystem();
      if (kind == VIEW) {
        return system
               ? dialect.supportsSystemViewDefinition()
               : dialect.supportsViewDefinition();
      }
      if (kind == SEQUENCE) {
        return dialect.supportsSequenceDefinition();
      }
      if (kind == SYNONYM) {
        return dialect.supportsSynonymDefinition();
      }
      if (kind == TABLE) {
        return dialect.supportsTableDefinition();
      }
    }
    return false;
  }

  public static @NotNull StringBuilder generateDefinition(@NotNull DbElement element, @NotNull StringBuilder sb) {
    // Appends the generated script to sb and returns the same builder. An element with no basic
    // model element gets a one-line SQL comment naming its delegate class instead.
    Project project = element.getProject();
    BasicElement e = DbImplUtilCore.getMaybeBasicElement(element);
    if (e != null) {
      CharSequence def = generateDefinitionUsingScriptingService(project, e);
      sb.append(def);
    }
    else {
      sb.append("-- Unexpected: ").append(element.getDelegate().getClass().getSimpleName()).append("\n");
    }
    return sb;
  }

  private static boolean hasNewCodegen(@Nullable DbElement element) {
    // The delegate must itself be a BasicElement. The generator is chosen by the element's DBMS,
    // and its create capability is checked against the data source's version.
    BasicElement e = element == null ? null : tryCast(element.getDelegate(), BasicElement.class);
    if (e == null) return false;
    ScriptGenerator generator = ScriptGenerators.INSTANCE.forDbms(DbImplUtil.getDbms(e));
    return generator.capabilities(e).getCreate().get(element.getDataSource().getVersion());
  }

  public static @NotNull CharSequence generateDefinitionUsingScriptingService(@NotNull Project project, @NotNull BasicElement element) {
    // Checks for cancellation first, since this runs inside background loading. A single-element
    // CREATE_DEFINITION task is built, with the element's search path object as current namespace
    // when that object is a BasicNamespace and null otherwise. The script is formatted for the
    // model's SQL dialect. A missing model or empty output yields a placeholder SQL comment
    // instead.
    ProgressManager.checkCanceled();
    BasicModel model = element.getModel();
    if (model == null) return "-- no model\n";
    ScriptGenerator scriptGenerator = ScriptGenerators.INSTANCE.byModel(model);
    ScriptingSingleModelTaskBuilder task = new ScriptingSingleModelTaskBuilder(model, ScriptCategory.CREATE_DEFINITION);
    task.getElements().add(element);
    BasicNamespace namespace = tryCast(DbImplUtilCore.getSearchPathObject(DbImplUtilCore.getDatabaseDialect(model.getDbms()), element), BasicNamespace.class);
    task.setCurrentNamespace(namespace);
    ScriptingResult result = scriptGenerator.makeScript(project, task.build());
    CharSequence src = DbSrcMigration.formatCompositeText(
      project, DbSqlUtilCore.getSqlDialect(model.getDbms()), null, result.getScript()).getText();
    return src.length() == 0 ? "-- No source text available\n" : src;
  }

  public static @NotNull StringBuilder loadOrGenerateDefinition(@NotNull DbElement element, @NotNull StringBuilder sb) {
    DdlBuilder builder;
    try {
      // Records the length before loading, since sb may already hold text; an unchanged length
      // means the database returned nothing and generation must take over.
      int length = sb.length();
      loadDefinition(element, sb);
      if (length != sb.length()) return sb;
      // DdlBuilder writes into the same sb, so its comments land right before the generated text.
      builder = new DdlBuilder(sb).configureFor(element).comment("definition is not available or empty\n");
    }
    catch (Exception e) {
      // A load failure is logged at info level and its message is written as SQL comments;
      // generation still follows, so the editor always gets some definition.
      LOG.info(e);
      builder = new DdlBuilder(sb).configureFor(element).comment("Failed to load definition\n")
        .comment(ExceptionUtil.getNonEmptyMessage(e, "") + "\n\n");
    }
    // Both fallback paths get this header; the early return above is the only way to skip
    // generation.
    builder.comment("auto-generated definition\n\n");
    return generateDefinition(element, sb);
  }

  public static @NotNull StringBuilder loadDefinition(@NotNull DbElement element, @NotNull StringBuilder sb) throws Exception {
    // Uses a connection provider of the introspection department for the element.
    return loadDefinition(ConnectionProvider.forElement(element, DGDepartment.INTROSPECTION), element, sb);
  }

  public static @NotNull StringBuilder loadDefinition(@NotNull ConnectionProvider provider, @NotNull DbElement element, @NotNull StringBuilder sb) throws Exception {
    try {
      // release runs in finally whether acquire succeeds, fails or loading throws. A failed
      // acquire rethrows the provider's last exception so the caller sees the connection failure;
      // with none recorded, sb comes back unchanged.
      if (provider.acquire()) {
        return loadDefinitionImpl(provider, element, sb);
      }
      else {
        Exception exception = provider.getLastException();
        if (exception != null) throw exception;
        return sb;
      }
    }
    finally {
      provider.release();
    }
  }

  public static void setCurrentSchemaSafe(@NotNull DatabaseDialectEx dialect, @Nullable ObjectPath path, @NotNull DatabaseConnection connection) {
    // A null path or a dialect that builds no statement means nothing is executed. A failing
    // statement is logged as a warning with its text and not passed on.
    SearchPath searchPath = SearchPath.of(path);
    String statement = searchPath == null ? null : dialect.sqlSetSearchPath(searchPath);
    if (statement == null) return;
    try {
      SmartStatements.poweredBy(connection).simple().barren().execute(statement);
    }
    catch (Exception e) {
      LOG.warn(statement, e);
    }
  }

  /** Makes the element's schema the JDBC connection's current one, where the element lies in a schema; a refusal is ignored. */
  public static void setCurrentSchemaSafe(@NotNull DbElement element, @NotNull java.sql.Connection connection) {
    // The non-strict lookup lets an element that is itself a schema count as its own schema.
    DbSchemaElement schema = PsiTreeUtil.getParentOfType(element, DbSchemaElement.class, false);
    if (schema == null) return;
    try {
      connection.setSchema(schema.getName());
    }
    catch (java.sql.SQLException | RuntimeException ignored) {
    }
  }

  /**
   * Dispatches by element shape: package code loads through its package, then routines, then
   * DbTable by kind. A DbTable of any other kind appends nothing. Any other element throws
   * IllegalArgumentException, which loadOrGenerateDefinition catches and turns into comments
   * before generating.
   */
  @NotNull
  private static StringBuilder loadDefinitionImpl(@NotNull ConnectionProvider provider, DbElement element, @NotNull StringBuilder sb) throws Exception {
    ObjectKind kind = element.getKind();
    // Example: a routine whose parent is a DbPackage resolves to that package; its kind is
    // ROUTINE, not PACKAGE, so the flag passed to the loader is false.
    DbPackage pkg = kind == PACKAGE || kind == BODY || element.getParent() instanceof DbPackage
                    ? DasUtil.getParentOfClass(element, DbPackage.class, false)
                    : null;
    if (pkg != null) {
      DbImplUtil.tryLoadPackageDefinition(provider, pkg, kind == PACKAGE, sb);
    }
    else if (element instanceof DbRoutine) {
      DbImplUtil.tryLoadProcedureDefinition(provider, (DbRoutine)element, sb);
    }
    else if (element instanceof DbTable) {
      if (kind == TABLE) {
        DbImplUtil.tryLoadTableDefinition(provider, (DbTable)element, sb);
      }
      else if (kind == VIEW) {
        DbImplUtil.tryLoadViewDefinition(provider, (DbTable)element, sb);
      }
      else if (kind == SEQUENCE) {
        DbImplUtil.tryLoadSequenceDefinition(provider, (DbTable)element, sb);
      }
      else if (kind == SYNONYM) {
        DbImplUtil.tryLoadSynonymDefinition(provider, (DbTable)element, sb);
      }
    }
    else throw new IllegalArgumentException("unknown element: " + element);
    // Ensures loaded text ends with a line break, so comments appended later by DdlBuilder start
    // on their own line.
    if (sb.length() != 0 && sb.charAt(sb.length() - 1) != '\n') sb.append('\n');
    return sb;
  }

  public static @NotNull Promise<Void> scheduleReload(@NotNull final Project project, @NotNull final DatabaseElementVirtualFileImpl virtualFile) {
    // Data files have no DDL to load, so they resolve at once. Pipeline for source files: mark
    // busy, wait for data source storage, show the spinner on the UI thread, load on a pooled
    // thread, then finish on the UI thread. The anonymous Computable only groups these steps,
    // which share project and virtualFile.
    if (!virtualFile.isSource()) return Promises.resolvedPromise();
    return new Computable<Promise<Void>>() {
      @Override
      public @NotNull Promise<Void> compute() {
        // Busy is set synchronously, so needsReload returns false right away and a second
        // automatic load is not started meanwhile.
        virtualFile.setBusy(true);
        // onReady runs once the project's data source storage is initialized, since loading needs
        // the data sources resolved.
        return AsyncUtil.runAsync(() -> onReady(), DataSourceStorage.getProjectStorage(project)::doWhenInitialized);
      }

      public @NotNull Promise<Void> onReady() {
        // The spinner is started on the UI thread and skipped once the project is disposed.
        UIUtil.invokeLaterIfNeeded(() -> {
          if (!project.isDisposed()) setVisualProgress(project, virtualFile, true);
        });

        // The database work runs on a pooled thread; finish is chained after it through
        // invokeLater, so document changes happen on the UI thread.
        return AsyncUtil.runAsync(() -> loadContent(), ApplicationManager.getApplication()::executeOnPooledThread)
          .thenAsync((ignored) -> AsyncUtil.runAsync(() -> finish(), ApplicationManager.getApplication()::invokeLater));
      }

      public @NotNull Promise<Void> loadContent() {
        // Once past this disposal check, the finally block stores whatever text was built and
        // clears the busy flag, whatever the outcome.
        if (project.isDisposed()) return Promises.cancelledPromise();
        StringBuilder sb = new StringBuilder();
        // Stays 0 when the element cannot be found or an exception comes before hashing, so that
        // is the hash stored with such content.
        int objectHash = 0;
        try {
          DbElement element = virtualFile.findElement_2(project);
          if (element == null) {
            sb.append("-- invalid target");
          }
          else {
            objectHash = computeObjectHashCode(element);
            Dbms dbms = DbImplUtilCore.getDbms(element);
            // Loading from the database is used only for a DBMS without a native introspector
            // whose dialect supports raw definitions, with generation as fallback; all others get
            // the generated definition under an explanatory header.
            if (!DBIntrospectorFactory.hasNativeIntrospector(dbms) && isRawDefinitionAvailable(element)) {
              loadOrGenerateDefinition(element, sb);
            }
            else {
              sb.append("-- auto-generated definition\n");
              generateDefinition(element, sb);
            }
            if (sb.length() == 0) {
              sb.append("-- definition is not available or empty");
            }
          }
        }
        catch (Exception e) {
          String trace = ExceptionUtil.getUserStackTrace(e, LOG);
          // Each stack trace line is prefixed with "-- ", so the error reads as SQL comments in
          // the DDL editor instead of breaking highlighting.
          for (String s : trace.split("\n")) {
            sb.append("-- ").append(s).append("\n");
          }
        }
        finally {
          // Line separators are normalized before storing, since document text uses only \n.
          String content = StringUtil.convertLineSeparators(sb.toString());
          // The hash is stored together with the content; needsRefresh compares against it later.
          virtualFile.setContent(content, objectHash);
          virtualFile.setBusy(false);
        }
        return Promises.resolvedPromise();
      }

      public @NotNull Promise<Void> finish() {
        // Gives up with a cancelled promise when the project is disposed, the file is no longer
        // valid or no document exists; otherwise stops the spinner and pushes the new content into
        // the document.
        if (project.isDisposed() || !virtualFile.isValid()) return Promises.cancelledPromise();
        setVisualProgress(project, virtualFile, false);
        final Document document = FileDocumentManager.getInstance().getDocument(virtualFile);
        if (document == null) return Promises.cancelledPromise();

        // Sets the search path on the PSI file first, so names in the DDL resolve against the
        // element's namespace, then reloads the document from the content stored by loadContent.
        // With block reformat on paste, the document is committed first, because the PSI must
        // match the new text before reformatting.
        Runnable docUpdateRunnable = () -> {
          final PsiFile file = PsiDocumentManager.getInstance(project).getPsiFile(document);
          final DbElement element = virtualFile.findElement_2(project);
          DasNamespace object = element == null ? null : DbImplUtil.getSearchPathObject(element);
          DatabaseDataKeysCore.SEARCH_PATH_KEY.set(file, ObjectPaths.searchPathOf(object));
          FileDocumentManager.getInstance().reloadFromDisk(document);
          final boolean reformatOnPaste = CodeInsightSettings.getInstance().REFORMAT_ON_PASTE == CodeInsightSettings.REFORMAT_BLOCK;
          if (file != null && reformatOnPaste) {
            PsiDocumentManager.getInstance(project).commitDocument(document);
            CodeStyleManager.getInstance(project).reformat(file);
          }
        };
        // Original writability is kept and restored in finally, with the document's read-only
        // state mirroring it; the file is writable only for the update.
        boolean writable = virtualFile.isWritable();

        try {
          virtualFile.setWritableInner(true);
          document.setReadOnly(false);

          WriteCommandAction.runWriteCommandAction(project, () -> {
            // When the document is still empty, filling it is recorded as a non-undoable action,
            // so Undo cannot revert the editor to blank.
            if (document.getTextLength() == 0) {
              final DocumentReference reference = DocumentReferenceManager.getInstance().create(document);
              UndoManager.getInstance(project).nonundoableActionPerformed(reference, false);
            }

            docUpdateRunnable.run();
          });
        }
        finally {
          virtualFile.setWritableInner(writable);
          document.setReadOnly(!writable);
        }

        return Promises.resolvedPromise();
      }
    }.compute();
  }

  private static void setVisualProgress(@NotNull Project project, @NotNull VirtualFile file, boolean start) {
    // Toggles the loading panel of each text editor of the file; editors without a JBLoadingPanel
    // are left alone.
    for (FileEditor fileEditor : FileEditorManager.getInstance(project).getAllEditors(file)) {
      if (fileEditor instanceof TextEditor) {
        JComponent editorComponent = fileEditor.getComponent();
        if (editorComponent instanceof JBLoadingPanel) {
          JBLoadingPanel panel = (JBLoadingPanel)editorComponent;
          if (start) panel.startLoading(); else panel.stopLoading();
        }
      }
    }
  }

  public static void configureToolbar(@NotNull Project project, @NotNull VirtualFile virtualFile, @NotNull Editor editor) {
    // An editor that already has a permanent header is left as is, so repeated fileOpened calls do
    // not stack toolbars; the cast requires an EditorEx.
    if (((EditorEx)editor).getPermanentHeaderComponent() != null) {
      return;
    }

    DefaultActionGroup group = new DefaultActionGroup();

    boolean isDbSrc = DbSrcUtilsCore.isDbSrcFile(virtualFile);
    // Source storage files get a run-routine action, plus a debug action when the file's SQL
    // dialect is Oracle.
    if (isDbSrc) {
      group.add(new ExecuteRoutineFromFileAction());
      PsiFile psiFile = PsiUtilCore.getPsiFile(project, virtualFile);
      if (psiFile instanceof SqlFile && ((SqlFile)psiFile).getSqlLanguage().getDbms().isOracle()) {
        group.add(new DebugRoutineAction());
      }
    }

    AnAction data = new DumbAwareAction() {
      @Override
      public void update(@NotNull AnActionEvent e) {
        VirtualFile file = e.getData(CommonDataKeys.VIRTUAL_FILE);
        // Only source storage files and source element files get a kind; all other files get null
        // here, and the action is shown only when the kind counts as a data table.
        ObjectKind kind = !DbSrcUtilsCore.isDbSrcFile(file) && (!(file instanceof DatabaseElementVirtualFileImpl) ||
                                                                !((DatabaseElementVirtualFileImpl)file).isSource())
                          ? null
                          : DbImplUtil.getKind(file);
        boolean enabled = DbImplUtilCore.isDataTable(kind);
        e.getPresentation().setEnabledAndVisible(enabled);
      }

      @Override
      public void actionPerformed(@NotNull AnActionEvent e) {
        Project project = e.getProject();
        if (project == null) return;
        VirtualFile file = e.getData(CommonDataKeys.VIRTUAL_FILE);
        DbElement element = DbImplUtil.findElement(project, file);
        // Nothing happens without a project or with an element that is missing or no longer valid.
        if (element == null || !element.isValid()) return;
        DbNavigationUtils.navigateToData(element, true);
      }
    };

    // Copies presentation and shortcuts from the registered action id; registering the shortcut on
    // the editor component makes it work while this editor has focus.
    ActionUtil.copyFrom(data, "Jdbc.OpenEditor.Data");
    data.registerCustomShortcutSet(editor.getComponent(), null);

    ActionManager actionManager = ActionManager.getInstance();
    if (virtualFile instanceof DatabaseElementVirtualFileImpl) {
      // The file-specific action group differs between element files and source storage files;
      // other files get neither.
      group.add(actionManager.getAction("DDL.Editor.Specific.LightFile"));
    }
    else if (isDbSrc) {
      group.add(actionManager.getAction("DDL.Editor.Specific.StorageFile"));
    }
    group.add(data);

    ActionToolbar leftToolbar = actionManager.createActionToolbar("EditorToolbar", group, true);
    // Targeting the editor content makes the toolbar actions read their data context from this
    // editor.
    leftToolbar.setTargetComponent(editor.getContentComponent());
    JComponent component = leftToolbar.getComponent();

    JPanel headerComponent = new EditorHeaderComponent();

    headerComponent.add(component, BorderLayout.WEST);

    if (isDbSrc) {
      // The session chooser sits on the right and is shown only for source storage files.
      AnAction action = actionManager.getAction("Console.Jdbc.ChooseSession");
      ActionToolbar rightToolbar = actionManager.createActionToolbar("EditorToolbar", new DefaultActionGroup(action), true);
      rightToolbar.setTargetComponent(editor.getContentComponent());
      headerComponent.add(rightToolbar.getComponent(), BorderLayout.EAST);
    }
    ((EditorEx)editor).setPermanentHeaderComponent(headerComponent);
    // The same header serves as both permanent and current header; the permanent one is what the
    // early return at the top checks.
    editor.setHeaderComponent(headerComponent);

    // Colours are applied last, once the header is built.
    configureEditorHeader(project, virtualFile, headerComponent);
  }

  /**
   * Rebuilds the DDL of the current source element file on demand; it calls scheduleReload
   * directly, so it reloads even when the file was already loaded or edited by the user.
   */
  public static class Regenerate extends DumbAwareAction {
    @Override
    public void actionPerformed(@NotNull AnActionEvent e) {
      Project project = e.getProject();
      DatabaseElementVirtualFileImpl vf = tryCast(e.getData(CommonDataKeys.VIRTUAL_FILE), DatabaseElementVirtualFileImpl.class);
      if (project == null || vf == null) return;
      scheduleReload(project, vf);
    }

    @Override
    public void update(@NotNull AnActionEvent e) {
      DatabaseElementVirtualFileImpl vf = tryCast(e.getData(CommonDataKeys.VIRTUAL_FILE), DatabaseElementVirtualFileImpl.class);
      e.getPresentation().setEnabledAndVisible(vf != null && vf.isSource());
    }
  }

  public static void openConsoleFile(@Nullable DbElement element) {
    // Reuses the existing console file of the data source rather than creating a new one.
    openConsoleFile(element, false);
  }

  public static void openConsoleFile(@Nullable DbElement element, boolean newInstance) {
    // Only elements of a local data source get a console; anything else, including null, does
    // nothing. For a data source element the context is the model's current root namespace,
    // otherwise the nearest enclosing namespace, the element itself included.
    LocalDataSource dataSource = element == null
                                 ? null
                                 : DbImplUtil.getMaybeLocalDataSource(element.getDataSource());
    if (dataSource == null) return;
    DasNamespace context = element instanceof DbDataSource ? ((DbDataSource)element).getModel().getCurrentRootNamespace()
                                                           : DasUtil.getParentOfClass(element, DasNamespace.class, false);
    openConsoleFile(element.getProject(), dataSource, context, newInstance);
  }

  public static void openConsoleFile(@NotNull Project project, @NotNull DasDataSource dataSource, @Nullable DasNamespace schema, boolean newInstance) {
    // newInstance creates a new file every time; otherwise the single console file of the data
    // source is used, created if missing. A null file means nothing is opened.
    VirtualFile file = newInstance ? createNewConsoleVirtualFile(dataSource) : getConsoleVirtualFile(dataSource);

    if (file != null) openConsoleForFile(project, dataSource, schema, file);
  }

  public static void openConsoleForFile(@NotNull Project project,
                                        @NotNull DasDataSource dataSource,
                                        @Nullable DasNamespace schema,
                                        @NotNull VirtualFile file) {
    // The file is opened and focused before any schema work; with no schema the call ends after
    // opening.
    FileEditorManager.getInstance(project).openFile(file, true);

    if (schema == null) return;

    JdbcConsole console = JdbcConsoleProvider.getValidConsole(project, file);
    DatabaseDialectEx dialect = DbImplUtilCore.getDatabaseDialect(dataSource.getDbms());
    // The schema is first reduced to the dialect's search path object before the auto-switch path
    // is computed.
    schema = DbImplUtilCore.getSearchPathObject(dialect, schema);
    List<DasNamespace> namespaces = Collections.singletonList(schema);
    SearchPath searchPath = DbImplUtil.getAutoSwitchPath(DbImplUtil.getMaybeLocalDataSource(dataSource), ObjectPaths.of(namespaces));
    if (searchPath != null) {
      // A live console switches schema directly; without one the path is stored as the file's
      // selected search path, to be used when a console attaches.
      if (console != null) {
        console.switchSchema(searchPath, false);
      }
      else {
        ChooseSchemaAction.setSelectedSearchPath(project, file, searchPath);
      }
    }
    // Stored even when searchPath is null, which clears a search path left from an earlier
    // opening.
    DatabaseDataKeysCore.SEARCH_PATH_KEY.set(PsiManager.getInstance(project).findFile(file), searchPath);
  }

  /** The console file of a JDBC data source (of the run configuration, if one is given), as the older console asks for it. */
  public static VirtualFile getConsoleVirtualFile(@NotNull Project project, @NotNull LocalDataSource dataSource, @Nullable ConsoleRunConfiguration configuration) {
    return DatabaseElementVirtualFileImpl.Console.findFile(project, dataSource.getUniqueId(), configuration == null ? null : configuration.getName());
  }

  /** Opens the console file of a JDBC data source (of the run configuration, if one is given) and shows its console, made on first opening. */
  public static void openConsoleFile(@NotNull DbDataSourceElement dataSource, @Nullable ConsoleRunConfiguration configuration) {
    Project project = dataSource.getProject();
    DatabaseElementVirtualFileImpl.Console file =
      DatabaseElementVirtualFileImpl.Console.findFile(project, dataSource.getUniqueId(), configuration == null ? null : configuration.getName());
    if (file == null) return;
    if (configuration != null) file.setConfiguration(configuration);
    FileEditorManager.getInstance(project).openFile(file, true);
    JdbcConsole console = JdbcConsoleProvider.getConsole(project, file);
    // A console is built only when none exists yet for the file; the configuration set above also
    // reaches the builder.
    if (console == null) console = JdbcConsole.newConsole(project).fromFile(file).withRunConfiguration(configuration).build();
    console.showConsole(false, true);
  }

  public static @Nullable VirtualFile getConsoleRootDir(@NotNull DasDataSource dataSource) {
    String rootPath = DbConsoleRootType.getInstance().getContentRootPath(dataSource.getUniqueId());
    // refreshAndFindFileByPath refreshes the virtual file system for that path, so a directory
    // created on disk is found; a missing directory gives null.
    return LocalFileSystem.getInstance().refreshAndFindFileByPath(rootPath);
  }

  /**
   * Returns the console virtual file of the data source, creating it if missing (doesn't open it in editor).
   */
  public static @Nullable VirtualFile getConsoleVirtualFile(@NotNull DasDataSource dataSource) {
    return ConsoleHistoryController.getContentFile(DbConsoleRootType.getInstance(), dataSource.getUniqueId(),
                                                   ScratchFileService.Option.create_if_missing);
  }

  /**
   * Returns the existing console file, if any.
   */
  public static @Nullable VirtualFile findExistingConsoleVirtualFile(@NotNull DasDataSource dataSource) {
    return ConsoleHistoryController.getContentFile(DbConsoleRootType.getInstance(), dataSource.getUniqueId(),
                                                   ScratchFileService.Option.existing_only);
  }

  /**
   * Creates new console (doesn't open it in editor).
   */
  public static @Nullable VirtualFile createNewConsoleVirtualFile(@NotNull DasDataSource dataSource) {
    return ConsoleHistoryController.getContentFile(DbConsoleRootType.getInstance(), dataSource.getUniqueId(),
                                                   ScratchFileService.Option.create_new_always);
  }

  public static void configureEditorHeader(@Nullable Project project, @Nullable VirtualFile virtualFile, @Nullable JComponent headerComponent) {
    // For console files showing a grid, the colour comes from the file of the grid's table
    // element; otherwise from the file itself. useColors gates all colouring. useInToolbars
    // colours the header and its toolbars, and useInEditor colours the background and gutter of
    // SQL editors and the grid background. A null project means no settings, so every colour is
    // cleared.
    if (headerComponent == null) return;

    DataGrid dataGrid = DatabaseDataKeys.DATA_GRID_KEY.getData(DataManager.getInstance().getDataContext(headerComponent));
    // The grid's table is consulted only for console files; for other files the hook-up stays
    // null.
    DatabaseGridDataHookUp hookup = DbVFSUtils.isConsoleFile(virtualFile) ? DataGridUtil.getDatabaseHookUp(dataGrid) : null;
    DasTable table = hookup == null ? null : hookup.getDatabaseTable();
    VirtualFile adjustedFile = table instanceof DbElement ? ((DbElement)table).getVirtualFile() : virtualFile;
    DatabaseColorManager.LocalColors state = project == null ?
                                             null :
                                             DatabaseColorManager.getLocalColorManager(project).getState();
    Color color = state != null && state.useColors ?
                  DatabaseColorManager.getColor(project, adjustedFile, true) :
                  null;
    Color toolbarColor = state != null && state.useInToolbars ? color : null;
    headerComponent.setBackground(toolbarColor);
    for (Component c : UIUtil.uiTraverser(headerComponent).filter(item -> item instanceof ActionToolbar)) {
      c.setBackground(toolbarColor);
    }

    Color editorColor = state != null && state.useInEditor ? color : null;
    Editor editor = CommonDataKeys.EDITOR.getData(DataManager.getInstance().getDataContext(headerComponent));
    if (editor instanceof EditorEx) {
      Language lang = project == null ? null : LanguageUtil.getLanguageForPsi(project, ((EditorEx)editor).getVirtualFile());
      if (lang != null && lang.getAssociatedFileType() == SqlFileType.INSTANCE) {
        ((EditorEx)editor).setBackgroundColor(editorColor);
        // A null colour lets the gutter inherit from the scheme instead of being set to null.
        editor.getColorsScheme().setColor(EditorColors.GUTTER_BACKGROUND, ObjectUtils.notNull(editorColor, AbstractColorsScheme.INHERITED_COLOR_MARKER));
      }
    }
    if (dataGrid != null) {
      dataGrid.getColorsScheme().setDefaultBackground(editorColor);
      // The grid is told explicitly, since changing the scheme's default background alone does not
      // update its result view.
      dataGrid.getResultView().defaultBackgroundChanged();
    }
  }

  private static @Nullable BasicNamedElement getNamed(@Nullable BasicElement element, @NotNull ObjectKind kind, @NotNull String name) {
    // A null element, or a family for the kind that is not a NamingFamily, gives null; the found
    // element is cast to BasicNamedElement.
    NamingFamily<?> family = element == null ? null : tryCast(element.familyOf(kind), NamingFamily.class);
    return family == null ? null : (BasicNamedElement)family.get(name);
  }

  public static @Nullable DasNamespace findNamespace(@NotNull Project project, @NotNull DasDataSource dataSource, @Nullable ObjectPath objectPath) {
    // Only SCHEMA and DATABASE paths resolve. A DbDataSource is unwrapped to its delegate so the
    // model can be a BasicModel. In a multi-database root, databases resolve by name at the root
    // and schemas with a parent path inside that database; example: db1/s1 looks up "db1" then
    // "s1" in it, and a missing db1 gives null with no fallback. Other schema paths take the first
    // schema whose name matches exactly, case included.
    if (objectPath == null) return null;
    dataSource = dataSource instanceof DbDataSource ? (DasDataSource)((DbDataSource)dataSource).getDelegate() : dataSource;
    BasicModel model = tryCast(dataSource.getModel(), BasicModel.class);
    ObjectKind k = objectPath.kind;
    if (model == null || k != SCHEMA && k != DATABASE) return null;
    BasicRoot root = model.getRoot();
    if (root instanceof BasicModMultiDatabaseRoot) {
      if (k == DATABASE) {
        return (DasNamespace)getNamed(root, DATABASE, objectPath.getName());
      }
      ObjectPath parent = objectPath.parent;
      if (parent != null) {
        return (DasNamespace)getNamed(getNamed(root, DATABASE, parent.getName()), SCHEMA, objectPath.getName());
      }
    }
    if (k != SCHEMA) return null;
    for (BasicSchema schema : root.getAllSchemas()) {
      if (schema.getName().equals(objectPath.getName())) {
        return schema;
      }
    }
    return null;
  }

  public static @Nullable List<DasNamespace> findNamespaces(@NotNull Project project, @NotNull DasDataSource dataSource, @Nullable SearchPath searchPath) {
    // A null search path gives null. Path elements that do not resolve are dropped while order is
    // kept, and an empty result is returned as null rather than an empty list.
    if (searchPath == null) return null;
    List<DasNamespace> sp = JBIterable
      .from(searchPath.elements)
      .transform(o -> findNamespace(project, dataSource, o))
      .filter(Objects::nonNull)
      .toList();
    return sp.isEmpty() ? null : sp;
  }
}
