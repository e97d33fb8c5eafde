/*
 * Shows one database table as an editable grid inside a file editor. The constructor resolves the
 * table from the virtual file, builds a JDBC engine on the table's data source and a result panel
 * that reads through that engine. It then routes the engine's output: pending-request counts drive
 * the panel's loading indicator, plain messages go to the status bar, and statements and errors
 * become notifications. The first page is loaded only when the panel is first shown. The
 * completion of that load gates navigation requests, so they run against loaded data. The engine
 * and panel are disposed with the editor, and a flag set on dispose stops UI updates that were
 * queued earlier.
 */
package com.intellij.database.editor;

import com.intellij.database.DatabaseNotifications;
import com.intellij.database.console.JdbcEngine;
import com.intellij.database.dataSource.DatabaseTableData;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.datagrid.DataGrid;
import com.intellij.database.psi.DbTableElement;
import com.intellij.database.run.AbstractQueryLanguageConsole;
import com.intellij.database.run.OutputHandler;
import com.intellij.database.run.TableTabularDataHandler;
import com.intellij.database.run.TabularDataHandler;
import com.intellij.database.util.DbUIUtil;
import com.intellij.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.featureStatistics.FeatureUsageTracker;
import com.intellij.ide.DataManager;
import com.intellij.ide.impl.TypeSafeDataProviderAdapter;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.actionSystem.TypeSafeDataProvider;
import com.intellij.openapi.command.undo.DocumentReference;
import com.intellij.openapi.command.undo.DocumentReferenceManager;
import com.intellij.openapi.command.undo.DocumentReferenceProvider;
import com.intellij.openapi.fileEditor.NavigatableFileEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.StatusBar;
import com.intellij.pom.Navigatable;
import com.intellij.util.ExceptionUtil;
import com.intellij.util.ui.update.Activatable;
import com.intellij.util.ui.update.UiNotifyConnector;

import java.awt.BorderLayout;
import java.util.Collection;
import java.util.Collections;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DatabaseTableFileEditor extends TableEditorBase implements NavigatableFileEditor, TypeSafeDataProvider, DocumentReferenceProvider {
  private final VirtualFile myFile;
  private final EditorTableResultPanel myResultPanel;
  private final JPanel myRootPanel = new JPanel(new BorderLayout());
  /**
   * Completes when the first page load finishes; navigateTo queues its work on it.
   */
  private final ActionCallback myInitialLoadCallback = new ActionCallback();

  /**
   * Set in dispose and read by runnables queued through DbUIUtil.invokeLater, so a closed editor's
   * panel is not touched afterwards.
   */
  private boolean myDisposed;

  public DatabaseTableFileEditor(Project project, VirtualFile file) {
    super(project);
    myFile = file;

    DbTableElement t = getTableElement();
    // Precondition: the file must resolve to a table element whose delegate is a
    // DatabaseTableData; any other file leaves table null and fails the assert below.
    final DatabaseTableData table = t != null && t.getDelegate() instanceof DatabaseTableData ? (DatabaseTableData)t.getDelegate() : null;
    assert table != null;
    // The cast requires the table's data source to be a LocalDataSource.
    LocalDataSource dataSource = (LocalDataSource)table.getDataSource();
    final JdbcEngine engine = new JdbcEngine(project, dataSource, null);

    // Editing is allowed only when the base panel permits it and the file is also writable.
    myResultPanel = new EditorTableResultPanel(engine, TableTabularDataHandler.getPopupActions()) {
      @Override
      public boolean isEditable() {
        return super.isEditable() && myFile.isWritable();
      }
    };

    // Both children are disposed when this editor is disposed.
    Disposer.register(this, engine);
    Disposer.register(this, myResultPanel);

    engine.setOutputHandler(new OutputHandler.EmptyOutputHandlerEx() {
      @NotNull
      @Override
      public TabularDataHandler getTabularDataHandler() {
        return myResultPanel.getEDTSafeWrapper();
      }

      @Override
      public void updatePendingRequests(final int i) {
        // The count i is the number of pending requests: any positive value shows the loading
        // indicator and zero or less hides it. The change runs later on the UI side and is skipped
        // if the editor was disposed meanwhile.
        DbUIUtil.invokeLater(new Runnable() {
          public void run() {
            if (myDisposed) return;
            if (i > 0) {
              myResultPanel.getComponent().startLoading();
            }
            else {
              myResultPanel.getComponent().stopLoading();
            }
          }
        });
      }

      @Override
      public void print(String s) {
        // Messages containing "retrieved starting" are dropped; every other message becomes the
        // status bar text.
        if (s.contains("retrieved starting")) return;
        getProject().getMessageBus().syncPublisher(StatusBar.Info.TOPIC).setInfo(s);
      }

      @Override
      public void notifyStatement(@NotNull String statement) {
        DatabaseNotifications.TABLE_EDITOR_GROUP.createNotification(statement, NotificationType.INFORMATION).notify(getProject());
      }

      @Override
      public void error(String message, @Nullable Throwable th) {
        // A stack trace is appended only when a throwable is given, and a null message counts as
        // empty. If the combined text is empty or only whitespace, nothing is shown; otherwise an
        // important error notification is raised.
        String suf = th == null ? "" : ExceptionUtil.getUserStackTrace(th, AbstractQueryLanguageConsole.LOG);
        final String content = StringUtil.notNullize(message) + suf;
        if (StringUtil.isEmptyOrSpaces(content)) return;
        DatabaseNotifications.TABLE_EDITOR_GROUP.createNotification(content, NotificationType.ERROR).setImportant(true).notify(getProject());
      }
    });

    // The Once connector calls showNotify the first time the panel becomes visible. Page 1 is
    // therefore fetched lazily, and its result is forwarded into myInitialLoadCallback.
    new UiNotifyConnector.Once(myResultPanel.getComponent(), new Activatable.Adapter() {
      @Override
      public void showNotify() {
        myResultPanel.loadTableData(table, 1).notify(myInitialLoadCallback);
      }
    });

    // Data lookups made from inside the root panel are answered by calcData.
    DataManager.registerDataProvider(myRootPanel, new TypeSafeDataProviderAdapter(this));

    // Runs last, after the result panel and engine wiring exist, because the header is built from
    // the finished panel.
    initComponents();
    FeatureUsageTracker.getInstance().triggerFeatureUsed("db.table.editor");
  }

  @NotNull
  @Override
  public DataGrid getDataGrid() {
    return myResultPanel;
  }

  /**
   * Returns null for any file that is not a DatabaseElementVirtualFileImpl.
   */
  public DbTableElement getTableElement() {
    return myFile instanceof DatabaseElementVirtualFileImpl
           ? ((DatabaseElementVirtualFileImpl)myFile).findTable()
           : null;
  }

  private void initComponents() {
    // The header is added to the root panel first, then the grid takes the center.
    TableTabularDataHandler.buildTableResultHeaderComponent(myRootPanel, myResultPanel, myFile);
    myRootPanel.add(myResultPanel.getComponent(), BorderLayout.CENTER);
  }

  @NotNull
  @Override
  public JComponent getComponent() {
    return myRootPanel;
  }

  public void dispose() {
    myDisposed = true;
  }

  /**
   * Only HELP_ID is answered; other keys are left unset.
   */
  public void calcData(DataKey key, DataSink sink) {
    if (PlatformDataKeys.HELP_ID.equals(key)) {
      sink.put(PlatformDataKeys.HELP_ID, "reference.table.editor");
    }
  }

  /**
   * A single reference to the edited file ties undo history to it.
   */
  public Collection<DocumentReference> getDocumentReferences() {
    return Collections.singletonList(DocumentReferenceManager.getInstance().create(myFile));
  }

  public boolean canNavigateTo(@NotNull Navigatable navigatable) {
    return navigatable instanceof OpenTableFileDescriptor;
  }

  /**
   * Other navigatables are ignored. A table descriptor waits for the initial load; if that load
   * already finished, the callback runs at once.
   */
  public void navigateTo(@NotNull final Navigatable navigatable) {
    if (!(navigatable instanceof OpenTableFileDescriptor)) return;

    myInitialLoadCallback.doWhenDone(new Runnable() {
      @Override
      public void run() {
        ((OpenTableFileDescriptor)navigatable).navigateTo(myResultPanel);
      }
    });
  }
}
