/*
 * Wires database-element editors into a project and keeps them current.
 * installEditorFactoryListener runs once per project and registers three handlers. A model-change
 * listener closes tabs whose element is gone. A file-open listener sets up console files, gives
 * element files a run/reload toolbar and reattaches consoles to SQL files. A data auditor
 * refreshes toolbars and reports errors. scheduleReload fetches an element's definition through
 * loadDefinition on a pooled thread, then writes it into the document on the UI thread. The busy
 * flag on the virtual file is shared state: it disables the toolbar actions and stops a second
 * reload from being scheduled while a load is pending.
 */
package com.intellij.database.editor;

import com.intellij.codeInsight.CodeInsightSettings;
import com.intellij.database.DataBus;
import com.intellij.database.DatabaseNotifications;
import com.intellij.database.access.ConnectionProvider;
import com.intellij.database.console.JdbcConsole;
import com.intellij.database.console.JdbcConsoleProvider;
import com.intellij.database.dataSource.DataSourceUiUtil;
import com.intellij.database.dataSource.DatabaseTableData;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.datagrid.DataAuditor;
import com.intellij.database.datagrid.DataGrid;
import com.intellij.database.datagrid.DataProducer;
import com.intellij.database.datagrid.DataRequest;
import com.intellij.database.dialects.DatabaseDialect;
import com.intellij.database.model.TableType;
import com.intellij.database.model.info.DatabaseTableInfo;
import com.intellij.database.psi.DbDataSourceElement;
import com.intellij.database.psi.DbElement;
import com.intellij.database.psi.DbElementType;
import com.intellij.database.psi.DbModuleElement;
import com.intellij.database.psi.DbProcedureElement;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.database.psi.DbTableElement;
import com.intellij.database.run.AbstractQueryLanguageConsole;
import com.intellij.database.run.ConsoleRunConfiguration;
import com.intellij.database.util.DbImplUtil;
import com.intellij.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.database.view.DatabaseColorManager;
import com.intellij.execution.ExecutionException;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.impl.ActionToolbarImpl;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.command.undo.DocumentReference;
import com.intellij.openapi.command.undo.DocumentReferenceManager;
import com.intellij.openapi.command.undo.UndoManager;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.editor.impl.EditorHeaderComponent;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.FileEditorManagerAdapter;
import com.intellij.openapi.fileEditor.FileEditorManagerListener;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.StartupManager;
import com.intellij.openapi.ui.MessageType;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.ModificationTrackerListener;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.sql.psi.SqlLanguage;
import com.intellij.ui.components.JBLoadingPanel;
import com.intellij.util.ExceptionUtil;
import com.intellij.util.PlatformIcons;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.update.Activatable;
import com.intellij.util.ui.update.UiNotifyConnector;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DatabaseEditorHelper implements DumbAware {
  /**
   * Marker in the project's user data; only whether it is null matters, so a second install call
   * for the same project does nothing.
   */
  private static final Key<Object> DB_EDITOR_LISTENER_INSTALLED = Key.create("DB_EDITOR_LISTENER_INSTALLED");

  public static void installEditorFactoryListener(@NotNull final Project project) {

    // The check and the set are two separate steps, so the guard assumes calls arrive one at a
    // time.
    if (project.getUserData(DB_EDITOR_LISTENER_INSTALLED) != null) return;
    project.putUserData(DB_EDITOR_LISTENER_INSTALLED, Boolean.TRUE);

    final DbPsiFacade dbPsiFacade = DbPsiFacade.getInstance(project);
    final FileEditorManager fileEditorManager = FileEditorManager.getInstance(project);
    // On each model change, every open database file is checked again against the current model.
    dbPsiFacade.addModificationTrackerListener(new ModificationTrackerListener<DbPsiFacade>() {
      @Override
      public void modificationCountChanged(DbPsiFacade source) {
        for (VirtualFile file : fileEditorManager.getOpenFiles()) {
          if (file instanceof DatabaseElementVirtualFileImpl) {
            DatabaseElementVirtualFileImpl dbFile = (DatabaseElementVirtualFileImpl)file;
            // A null result from findElement means the element is no longer in the model; the file
            // is marked invalid and its tab closed, so no editor keeps showing a removed object.
            boolean valid = dbFile.findElement() != null;
            dbFile.setValid(valid);
            if (!valid)
              fileEditorManager.closeFile(file);
          }
        }
      }
    }, project);

    FileEditorManagerListener listener = new FileEditorManagerAdapter() {
      @Override
      public void fileOpened(@NotNull final FileEditorManager source, @NotNull VirtualFile file) {
        // Console files are tested before the general database file type, so if a file matches
        // both, the console branch wins.
        if (file instanceof DatabaseElementVirtualFileImpl.Console) {
          configureConsole((DatabaseElementVirtualFileImpl.Console)file, source);
        }
        else if (file instanceof DatabaseElementVirtualFileImpl) {
          final DatabaseElementVirtualFileImpl vFile = (DatabaseElementVirtualFileImpl)file;
          configureToolbar(vFile, source);
        }
        else if (file.getFileType() == SqlLanguage.INSTANCE.getAssociatedFileType()) {
          restoreAttachedConsole(source, file);
        }

      }
    };
    // Connecting with the project as parent disposes the subscription together with the project.
    project.getMessageBus().connect(project).subscribe(FileEditorManagerListener.FILE_EDITOR_MANAGER, listener);
    // for already opened
    for (final VirtualFile virtualFile : fileEditorManager.getOpenFiles()) {
      // Files opened before the subscription existed get the same setup by replaying fileOpened
      // for each of them.
      listener.fileOpened(fileEditorManager, virtualFile);
    }

    // Turns data-request events into UI updates and user notifications for every request under the
    // project's root bus.
    final DataAuditor.Adapter auditor = new DataAuditor.Adapter() {
      @Override
      public void jobSubmitted(@NotNull DataRequest request, @NotNull DataProducer producer) {
        updateToolbars(request);
      }

      @Override
      public void jobFinished(@NotNull DataRequest request, @NotNull DataProducer producer) {
        updateToolbars(request);
      }

      void updateToolbars(DataRequest request) {
        // Only requests owned by a grid or a query console trigger a refresh, so run and reload
        // buttons update their enabled state when a job starts or ends.
        if (request.owner instanceof DataGrid || request.owner instanceof AbstractQueryLanguageConsole) {
          // Toolbar updates must happen on the UI thread; this runs the update at once when
          // already there and otherwise queues it.
          UIUtil.invokeLaterIfNeeded(new Runnable() {
            @Override
            public void run() {
              ActionToolbarImpl.updateAllToolbarsImmediately();
            }
          });
        }
      }

      @Override
      public void error(@NotNull DataRequest.Context context, @Nullable String message, @Nullable Throwable th) {
        String query = context.getQuery();
        // The failing query, when non-empty, is posted first as a separate info notification so
        // the user can see which statement failed.
        if (StringUtil.isNotEmpty(query))
          DatabaseNotifications.DATABASE_EXECUTION_GROUP.createNotification(query, MessageType.INFO).notify(project);

        String content = (message == null ? "" : message) +
                         (th == null ? "" : ExceptionUtil.getUserStackTrace(th, AbstractQueryLanguageConsole.LOG));
        // With a null message and a null throwable, content is the empty string, so the
        // placeholder text is shown instead of a blank error.
        if (content.isEmpty()) content = "<missing error message>";
        DatabaseNotifications.DATABASE_EXECUTION_GROUP.createNotification(content, MessageType.ERROR).notify(project);
      }
    };
    DataBus.addRootAuditor(project, auditor, project);
  }

  /**
   * Reattaches a JDBC console to a reopened SQL file that has a data source recorded for it. It
   * returns early when there is no PSI file, a console is already attached, no data source id is
   * recorded, the data source cannot be found or it cannot be connected to.
   */
  private static void restoreAttachedConsole(FileEditorManager fileEditorManager, VirtualFile file) {
    final Project project = fileEditorManager.getProject();
    PsiFile psiFile = PsiManager.getInstance(project).findFile(file);
    if (psiFile == null) return;

    if (JdbcConsoleProvider.getAttachedConsole(psiFile) != null) return;

    String dataSourceId = JdbcConsoleProvider.getAttachedDataSourceId(file);
    DbDataSourceElement dataSource = dataSourceId == null ? null : DbPsiFacade.getInstance(project).findDataSource(dataSourceId);
    if (dataSource == null || !DbImplUtil.canConnectTo(dataSource)) return;

    JdbcConsole jdbcConsole = null;
    for (JdbcConsole console : JdbcConsole.getActiveConsoles(project)) {
      // Reference equality: a console is reused only if it holds the very object that the data
      // source element delegates to.
      if (console.getDataSource() == dataSource.getDelegate()) {
        jdbcConsole = console;
        break;
      }
    }

    // When no active console matches, a new one is built and shown; the false argument is passed
    // the same way in configureConsole.
    if (jdbcConsole == null) {
      jdbcConsole = JdbcConsole.newConsole(project).fromDataSource(dataSource).build();
      jdbcConsole.showConsole(false);
    }

    // Every text editor open on the file gets the console attached, so split views share the same
    // console.
    for (FileEditor fileEditor : fileEditorManager.getAllEditors(file)) {
      if (fileEditor instanceof TextEditor) {
        Editor editor = ((TextEditor)fileEditor).getEditor();
        JdbcConsoleProvider.attachConsole(jdbcConsole, editor, psiFile, true);
      }
    }
  }

  /**
   * Only data sources that delegate to a LocalDataSource can back a console file. Any other
   * delegate, or a null data source, closes the tab immediately.
   */
  private static void configureConsole(DatabaseElementVirtualFileImpl.Console file, FileEditorManager source) {
    DbDataSourceElement dataSource = file.getDataSource();
    Object delegate = dataSource == null ? null : dataSource.getDelegate();
    LocalDataSource localDataSource = delegate instanceof LocalDataSource ? (LocalDataSource)delegate : null;
    if (localDataSource != null) {
      // If an active console already uses this exact file, it is left alone, so reopening a
      // console tab does not create a duplicate console.
      for (JdbcConsole console : JdbcConsole.getActiveConsoles(file.getProject())) {
        if (Comparing.equal(console.getLanguageConsole().getVirtualFile(), file)) {
          return;
        }
      }
      JdbcConsole console = JdbcConsole.newConsole(file.getProject()).fromFile(file).build();
      console.showConsole(false);
    }
    else {
      source.closeFile(file);
    }
  }

  /**
   * Sets up each text editor of an element file. It installs the toolbar and shows the loading
   * panel if a load is already running. If the file is idle with empty content, it arranges a
   * reload.
   */
  private static void configureToolbar(final DatabaseElementVirtualFileImpl file, FileEditorManager source) {
    for (FileEditor fileEditor : source.getAllEditors(file)) {
      if (fileEditor instanceof TextEditor) {
        Editor editor = ((TextEditor)fileEditor).getEditor();
        configureToolbar(file, editor);
        JComponent editorComponent = fileEditor.getComponent();
        if (editorComponent instanceof JBLoadingPanel && file.isBusy()) ((JBLoadingPanel)editorComponent).startLoading();
        if (!file.isBusy() && StringUtil.isEmpty(file.getContent())) {
          // The reload is deferred until the editor component is first shown, and Once makes it
          // fire only once; a tab opened in the background does not query the database until
          // displayed.
          new UiNotifyConnector.Once(editorComponent, new Activatable.Adapter() {
            @Override
            public void showNotify() {
              scheduleReload(file);
            }
          });
        }
      }
    }
  }

  /**
   * True only when the file resolves to a table whose delegate is DatabaseTableData, is classed as
   * a data table and whose source can be connected to. Any other virtual file gives null here and
   * so false.
   */
  public static boolean isTableDataAvailable(VirtualFile vFile) {
    DbTableElement table = vFile instanceof DatabaseElementVirtualFileImpl ? ((DatabaseElementVirtualFileImpl)vFile).findTable() : null;
    Object delegate = table == null ? null : table.getDelegate();
    return delegate instanceof DatabaseTableData && DbImplUtil.isDataTable((DatabaseTableInfo)delegate) && DbImplUtil.canConnectTo(table);
  }

  /**
   * File-level check that uses only the stored element type. A TABLE file may be a table or a
   * view, so either dialect capability is enough. Other element types, or a missing or unreachable
   * data source, give false.
   */
  public static boolean isDefinitionAvailable(@NotNull DatabaseElementVirtualFileImpl virtualFile) {
    final DbDataSourceElement dataSource = virtualFile.findDataSource();
    if (dataSource != null && DbImplUtil.canConnectTo(dataSource)) {
      final DatabaseDialect dialect = DbImplUtil.getDatabaseDialect(dataSource);
      DbElementType elementType = virtualFile.getElementType();
      if (elementType == DbElementType.PROCEDURE || elementType == DbElementType.FUNCTION) {
        return dialect.supportsProcedureDefinition();
      }
      else if (elementType == DbElementType.MODULE) {
        return dialect.supportsPackageDefinition();
      }
      else if (elementType == DbElementType.TABLE) {
        return dialect.supportsViewDefinition() || dialect.supportsTableDefinition();
      }
    }
    return false;
  }

  /**
   * Element-level check that can inspect the actual object. Procedures whose parent is a module
   * are excluded even when the dialect supports procedure definitions. Table types are tested as
   * view, then sequence, then synonym, then table; an unmatched type gives false.
   */
  public static boolean isDefinitionAvailable(final DbElement e) {
    if (e != null && DbImplUtil.canConnectTo(e)) {
      final DatabaseDialect dialect = DbImplUtil.getDatabaseDialect(e);
      if (e instanceof DbProcedureElement) {
        return dialect.supportsProcedureDefinition() && !(e.getDbParent() instanceof DbModuleElement);
      }
      else if (e instanceof DbModuleElement) {
        return dialect.supportsPackageDefinition();
      }
      else if (e instanceof DbTableElement) {
        TableType tableType = ((DbTableElement)e).getTableType();
        if (TableType.isView(tableType)) {
          return dialect.supportsViewDefinition();
        }
        else if (tableType == TableType.SEQUENCE) {
          return dialect.supportsSequenceDefinition();
        }
        else if (tableType == TableType.SYNONYM) {
          return dialect.supportsSynonymDefinition();
        }
        else if (TableType.isTable(tableType)) {
          return dialect.supportsTableDefinition();
        }
      }
      return false;
    }
    else {
      return false;
    }
  }

  public static StringBuilder loadDefinition(final DbElement element, StringBuilder result) throws Exception {
    // Builds the connection provider from the element itself and delegates to the overload below.
    return loadDefinition(ConnectionProvider.forElement(element), element, result);
  }

  public static StringBuilder loadDefinition(ConnectionProvider provider, final DbElement element, StringBuilder result) throws Exception {
    try {
      // release runs in the finally block whether acquire succeeds, returns false or throws. On
      // failure the provider's last exception is rethrown if there is one; otherwise result comes
      // back unchanged.
      boolean ok = provider.acquire();
      if (ok) return loadDefinitionImpl(provider, element, result);
      Exception ex = provider.getLastException();
      if (ex != null) throw ex;
      return result;
    }
    finally {
      provider.release();
    }
  }

  /**
   * Appends the definition text to result and returns the same builder. Table types are tested
   * here as table before view, the reverse of isDefinitionAvailable. A table type matching none of
   * the four branches leaves result untouched.
   */
  private static StringBuilder loadDefinitionImpl(ConnectionProvider provider, final DbElement element, StringBuilder result)
    throws Exception {
    if (element instanceof DbProcedureElement) {
      DbImplUtil.tryLoadProcedureDefinition(provider, (DbProcedureElement)element, result);
    }
    else if (element instanceof DbModuleElement) {
      DbImplUtil.tryLoadPackageDefinition(provider, (DbModuleElement)element, result);
    }
    else if (element instanceof DbTableElement) {
      final TableType tableType = ((DbTableElement)element).getTableType();
      if (TableType.isTable(tableType)) {
        DbImplUtil.tryLoadTableDefinition(provider, (DbTableElement)element, result);
      }
      else if (TableType.isView(tableType)) {
        DbImplUtil.tryLoadViewDefinition(provider, (DbTableElement)element, result);
      }
      else if (tableType == TableType.SEQUENCE) {
        DbImplUtil.tryLoadSequenceDefinition(provider, (DbTableElement)element, result);
      }
      else if (tableType == TableType.SYNONYM) {
        DbImplUtil.tryLoadSynonymDefinition(provider, (DbTableElement)element, result);
      }
    }
    else {
      // instanceof is false for null, so a null element also lands here, with the message "unknown
      // element: null".
      throw new IllegalArgumentException("unknown element: " + element);
    }
    return result;
  }

  public static void scheduleReload(final DatabaseElementVirtualFileImpl virtualFile) {

    final DbDataSourceElement dataSource = virtualFile.findDataSource();
    // A data source that cannot be connected to is not asked; the open document is still told so.
    final boolean available = DbImplUtil.canConnectTo(dataSource);

    // Set synchronously, before any scheduling, so toolbar actions disable at once and
    // configureToolbar will not schedule a second reload for this still-empty file.
    virtualFile.setBusy(true);

    final Project project = virtualFile.getProject();
    final Runnable runnable = new Runnable() {
      public void run() {
        final StringBuilder sb = new StringBuilder();
        try {
          // When the source is unavailable, the content becomes the single line "-- not available"
          // without touching the connection.
          if (available) loadDefinition(virtualFile.findElement(), sb);
          else sb.append("-- not available");
        }
        catch (ExecutionException ignored) {
          // execution failures leave the definition empty
        }
        catch (Exception e) {
          // Each stack-trace line gets a "-- " prefix so the error stays a comment in the SQL
          // text; for example, a trace "a\nb" yields "-- Definition loading failed:\n-- a\n--
          // b\n".
          final String trace = ExceptionUtil.getUserStackTrace(e, DataSourceUiUtil.LOG);
          sb.append("-- Definition loading failed:\n");
          for (String s : trace.split("\n")) sb.append("-- ").append(s).append("\n");
        }
        finally {
          // In the finally block, content is stored and busy cleared even after a failure, so
          // actions never stay disabled. Line separators are normalised because editor documents
          // only accept "\n".
          final String content = StringUtil.convertLineSeparators(sb.toString());
          virtualFile.setContent(content);
          virtualFile.setBusy(false);
        }

        // The document may only be changed on the UI thread. The update is dropped if the project
        // was disposed or the file has no document while the load ran.
        UIUtil.invokeLaterIfNeeded(new Runnable() {
          public void run() {
            if (project.isDisposed()) return;
            final Document document = FileDocumentManager.getInstance().getDocument(virtualFile);
            if (document == null) return;
            final Runnable docUpdateRunnable = new Runnable() {
              public void run() {
                document.setText(virtualFile.getContent());
                PsiDocumentManager.getInstance(project).commitDocument(document);
                PsiFile psiFile = PsiDocumentManager.getInstance(project).getPsiFile(document);
                if (psiFile != null) {
                  // Reformatting after the reload happens only when the paste-reformat setting
                  // equals 4; any other value keeps the text as loaded.
                  boolean reformatOnPaste = CodeInsightSettings.getInstance().REFORMAT_ON_PASTE == 4;
                  if (reformatOnPaste) {
                    CodeStyleManager.getInstance(project).reformat(psiFile);
                  }
                }
              }
            };
            // Writability is saved first so the finally block can restore both the file flag and
            // the document's read-only state, even if the write command throws.
            final boolean writable = virtualFile.isWritable();
            try {
              virtualFile.setWritableInner(true);
              document.setReadOnly(false);
              WriteCommandAction.runWriteCommandAction(project, new Runnable() {
                @Override
                public void run() {
                  // When the document is still empty, the first fill is reported to the undo
                  // manager as a non-undoable action before the text is set.
                  if (document.getTextLength() == 0) {
                    DocumentReference ref = DocumentReferenceManager.getInstance().create(document);
                    UndoManager.getInstance(project).nonundoableActionPerformed(ref, false);
                  }
                  docUpdateRunnable.run();
                }
              });
            }
            finally {
              virtualFile.setWritableInner(writable);
              document.setReadOnly(!writable);
            }
            // Stops the loading panel started in the startup runnable, after the content has been
            // applied.
            setVisualProgress(virtualFile.getProject(), virtualFile, false);
          }
        });
      }
    };

    // Both the loading panel and the background load wait until the project is initialised. The
    // panel starts on the UI thread, while the load itself runs on a pooled thread so the database
    // call does not block the UI.
    StartupManager.getInstance(virtualFile.getProject()).runWhenProjectIsInitialized(new Runnable() {
      @Override
      public void run() {
        UIUtil.invokeLaterIfNeeded(new Runnable() {
          @Override
          public void run() {
            if (project.isDisposed()) return;
            setVisualProgress(project, virtualFile, true);
          }
        });
        ApplicationManager.getApplication().executeOnPooledThread(runnable);
      }
    });
  }

  /**
   * Only text editors whose component is a JBLoadingPanel are affected; other editors of the file
   * are skipped.
   */
  private static void setVisualProgress(Project project, VirtualFile file, boolean startLoading) {
    for (FileEditor fe : FileEditorManager.getInstance(project).getAllEditors(file)) {
      if (fe instanceof TextEditor) {
        JComponent component = fe.getComponent();
        if (component instanceof JBLoadingPanel) {
          JBLoadingPanel progress = (JBLoadingPanel)component;
          if (startLoading) progress.startLoading(); else progress.stopLoading();
        }
      }
    }
  }

  private static void configureToolbar(final DatabaseElementVirtualFileImpl virtualFile, final Editor editor) {
    // A permanent header means this editor already has the toolbar, so repeated opens do not stack
    // extra toolbars.
    if (((EditorEx)editor).getPermanentHeaderComponent() != null) return;

    final DefaultActionGroup group = new DefaultActionGroup();
    final ActionManager actionManager = ActionManager.getInstance();

    final AnAction runActionBase = actionManager.getAction("Jdbc.RunSqlScript");
    // Wraps the registered run-script action: its update runs first, then enabled is overridden so
    // running is blocked while a load is pending.
    AnAction runAction = new AnAction() {
      @Override
      public void update(@NotNull AnActionEvent e) {
        runActionBase.update(e);
        e.getPresentation().setEnabled(!virtualFile.isBusy());
      }

      @Override
      public void actionPerformed(@NotNull AnActionEvent e) {
        runActionBase.actionPerformed(e);
      }
    };
    // Copies text, icon and shortcut from the registered action so the wrapper looks and binds the
    // same.
    runAction.copyFrom(runActionBase);

    group.add(runAction);

    AnAction reloadAction = new AnAction("Reload", "", PlatformIcons.SYNCHRONIZE_ICON) {
      @Override
      public void update(@NotNull AnActionEvent e) {
        e.getPresentation().setEnabled(!virtualFile.isBusy());
      }

      @Override
      public void actionPerformed(@NotNull AnActionEvent e) {
        scheduleReload(virtualFile);
      }
    };

    // Reload reuses the shortcut of the table-result reload action instead of defining its own.
    reloadAction.copyShortcutFrom(actionManager.getAction("Console.TableResult.Reload"));

    group.add(reloadAction);

    ActionToolbar toolbar = actionManager.createActionToolbar("unknown", group, true);
    // The target component sets the data context for the actions to this editor's content, so Run
    // acts on this document.
    toolbar.setTargetComponent(editor.getContentComponent());
    JComponent component = toolbar.getComponent();
    component.setOpaque(false);

    JPanel result = new EditorHeaderComponent();
    result.add(component, BorderLayout.EAST);

    // Background tinting depends on the project's color settings; see updateToolbarColor.
    updateToolbarColor(virtualFile.getProject(), virtualFile, result);

    ((EditorEx)editor).setPermanentHeaderComponent(result);
    // Set as both the permanent and the current header; the permanent one is what the guard above
    // checks.
    editor.setHeaderComponent(result);
  }

  public static void openConsoleFile(@Nullable DbDataSourceElement dataSource, @Nullable ConsoleRunConfiguration c) {
    final Object delegate = dataSource == null ? null : dataSource.getDelegate();
    // Once delegate is a LocalDataSource, dataSource cannot be null, so the getProject call below
    // has a receiver.
    if (!(delegate instanceof LocalDataSource)) return;
    openConsoleFile(dataSource.getProject(), (LocalDataSource)delegate, c);
  }

  public static void openConsoleFile(Project project, LocalDataSource dataSource, @Nullable ConsoleRunConfiguration c) {
    final VirtualFile file = getConsoleVirtualFile(project, dataSource, c);
    if (file != null) {
      FileEditorManager.getInstance(project).openFile(file, true);
    }
  }

  public static VirtualFile getConsoleVirtualFile(@NotNull Project project, @NotNull LocalDataSource dataSource, @Nullable ConsoleRunConfiguration c) {
    // The lookup key is the data source's unique id plus the configuration name, with a null name
    // when no configuration is given. A null result means nothing is opened.
    return DatabaseElementVirtualFileImpl.Console.findFile(project, dataSource.getUniqueId(), c == null ? null : c.getName());
  }

  public static void updateToolbarColor(@NotNull Project project, @NotNull VirtualFile virtualFile, @Nullable JComponent component) {
    // A null component is a no-op.
    if (component == null) return;
    Color color = null;
    DatabaseColorManager.LocalColors state = DatabaseColorManager.getLocalColorManager(project).getState();
    // The color is looked up only when both the general color option and its use in toolbars are
    // on.
    if (state.useColors && state.useInToolbars) {
      color = DatabaseColorManager.getColorImpl(virtualFile);
    }
    // With no color, the background is left as it was rather than reset.
    if (color != null) component.setBackground(color);
  }
}
