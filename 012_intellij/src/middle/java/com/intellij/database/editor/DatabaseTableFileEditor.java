/*
 * Shows one database table as a file editor. The constructor wraps the file's table in a result
 * panel and gives it and a JDBC engine the same request broker. It also sends the panel's
 * message-bus events to the loading overlay and the status bar. Loading waits until the panel is
 * first shown and a helper reports table data available; then page one is loaded and a callback
 * completes that navigation waits on. Filter settings are saved to and restored from a
 * serializable editor state.
 */
package com.intellij.database.editor;

import com.intellij.database.DatabaseDataKeys;
import com.intellij.database.SimpleRequestBroker;
import com.intellij.database.console.JdbcEngine;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.datagrid.DataAuditor;
import com.intellij.database.datagrid.DataGrid;
import com.intellij.database.datagrid.DataProducer;
import com.intellij.database.datagrid.DataRequest;
import com.intellij.database.psi.DbDataSourceElement;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.database.run.ConsoleDataConsumer;
import com.intellij.database.util.DbImplUtil;
import com.intellij.database.util.DbUIUtil;
import com.intellij.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.featureStatistics.FeatureUsageTracker;
import com.intellij.ide.DataManager;
import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.command.undo.DocumentReference;
import com.intellij.openapi.command.undo.DocumentReferenceManager;
import com.intellij.openapi.command.undo.DocumentReferenceProvider;
import com.intellij.openapi.fileEditor.FileEditorState;
import com.intellij.openapi.fileEditor.FileEditorStateLevel;
import com.intellij.openapi.fileEditor.NavigatableFileEditor;
import com.intellij.openapi.fileEditor.impl.FileEditorManagerImpl;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.ModificationTrackerListener;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.StatusBar;
import com.intellij.pom.Navigatable;
import com.intellij.ui.components.JBLoadingPanel;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.update.Activatable;
import com.intellij.util.ui.update.UiNotifyConnector;
import com.intellij.util.xmlb.annotations.AbstractCollection;
import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.util.xmlb.annotations.Property;
import com.intellij.util.xmlb.annotations.Tag;

import java.awt.BorderLayout;
import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DatabaseTableFileEditor extends TableEditorBase implements NavigatableFileEditor, DataProvider, DocumentReferenceProvider {
  private final DatabaseElementVirtualFileImpl myFile;
  private final EditorTableResultPanel myResultPanel;
  private final JPanel myRootPanel = new JPanel(new BorderLayout());
  /**
   * Takes the outcome of the one loadTable call; navigateTo queues its work here so navigation
   * happens only after the first load.
   */
  private final ActionCallback myInitialLoadCallback = new ActionCallback();
  private final JdbcEngine myEngine;

  public DatabaseTableFileEditor(@NotNull Project project, @NotNull VirtualFile file) {
    super(project);
    // Only DatabaseElementVirtualFileImpl is accepted; any other file fails this cast, and a file
    // with no data source fails the assertion below.
    myFile = (DatabaseElementVirtualFileImpl)file;
    DbDataSourceElement dataSource = ObjectUtils.assertNotNull(myFile.findDataSource());
    // One broker, named after the file, is handed to both the result panel and the JDBC engine
    // created below.
    SimpleRequestBroker broker = SimpleRequestBroker.newInstance(project, file.getName());
    myResultPanel = new EditorTableResultPanel(project, broker, myFile.findTable()) {
      @Override
      public boolean isEditable() {
        // Editing needs both the panel's own conditions and a writable file.
        return super.isEditable() && myFile.isWritable();
      }

      @Override
      @NotNull
      public String getDisplayName() {
        return "editor:" + getFile().getPresentableName();
      }
    };
    myResultPanel.putUserData(DatabaseDataKeys.DATA_SOURCE_KEY, dataSource);
    // The starting transaction marker depends on whether the local data source runs in auto-commit
    // mode.
    myResultPanel.setCurrentTx(DataRequest.getInitialTxMarker(DbImplUtil.getLocalDataSource(dataSource).isAutoCommit()));
    myEngine = new JdbcEngine(project, broker, (LocalDataSource)dataSource.getDelegate(), null);
    // Panel and engine are disposed with the editor, which is why dispose() itself has nothing to
    // do.
    Disposer.register(this, myResultPanel);
    Disposer.register(this, myEngine);
    myResultPanel.getMessageBus().addAuditor(new DataAuditor.Adapter() {
      @Override
      public void print(@NotNull DataRequest.Context context, @Nullable String message) {
        // paging messages are not shown in the status bar
        if (message != null && message.contains("retrieved starting")) return;
        // Every other message, null included, is published as status bar info.
        getProject().getMessageBus().syncPublisher(StatusBar.Info.TOPIC).setInfo(message);
      }

      @Override
      public void error(@NotNull DataRequest.Context context, @Nullable String text, @Nullable Throwable error) {
      }

      @Override
      public void jobSubmitted(@NotNull DataRequest request, @NotNull DataProducer producer) {
        // Overlay sequence per job: "Connecting..." on submit, then a query- or
        // processing-specific text on start, then a null message on finish, which stops loading.
        setLoadingMessage("Connecting...");
      }

      @Override
      public void requestStarted(@NotNull DataRequest.Context context) {
        setLoadingMessage(context.request instanceof DataRequest.QueryRequest ? "Querying..." : "Processing...");
      }

      @Override
      public void jobFinished(@NotNull DataRequest request, @NotNull DataProducer producer) {
        setLoadingMessage(null);
      }
    });

    // UiNotifyConnector.Once fires showNotify only on the first show, so an editor that is never
    // displayed never queries the database.
    new UiNotifyConnector.Once(myResultPanel.getComponent(), new MyDeferredLoader());

    // Registering this panel as data provider lets getData answer the help id for the whole
    // editor.
    DataManager.registerDataProvider(myRootPanel, this);
    ConsoleDataConsumer.buildTableResultHeaderComponent(myRootPanel, myResultPanel, myFile);
    myRootPanel.add(myResultPanel.getComponent(), BorderLayout.CENTER);

    FeatureUsageTracker.getInstance().triggerFeatureUsed("db.table.editor");
  }

  private void loadTable() {
    myResultPanel.setDatabaseTable(myFile.findTable());
    // Always starts at row 1, and the load's outcome is forwarded to myInitialLoadCallback.
    myResultPanel.loadTableData(1).notify(myInitialLoadCallback);
  }

  private void setLoadingMessage(@Nullable final String message) {
    // The message is final so the deferred runnable sees the value passed at call time.
    DbUIUtil.invokeLaterIfNeeded(new Runnable() {
      public void run() {
        JBLoadingPanel component = myResultPanel.getComponent();
        if (message != null) {
          component.startLoading();
        }
        else {
          component.stopLoading();
        }
        // Runs in both branches, so a null message also clears the text.
        component.setLoadingText(message);
      }
    });
  }

  @NotNull
  public DatabaseElementVirtualFileImpl getFile() {
    return myFile;
  }

  @Override
  @NotNull
  public DataGrid getDataGrid() {
    return myResultPanel;
  }

  public boolean isValid() {
    return myFile.isValid();
  }

  @Override
  @NotNull
  public JComponent getComponent() {
    return myRootPanel;
  }

  @Override
  public void dispose() {
  }

  @Override
  @Nullable
  public Object getData(@NonNls String dataId) {
    // Only the help id is answered; every other data id yields null.
    if (PlatformDataKeys.HELP_ID.is(dataId)) {
      return "reference.table.editor";
    }
    else {
      return null;
    }
  }

  public Collection<DocumentReference> getDocumentReferences() {
    // Undo tracks this editor through a single reference created for its virtual file.
    return Collections.singletonList(DocumentReferenceManager.getInstance().<VirtualFile>create(myFile));
  }

  public boolean canNavigateTo(@NotNull Navigatable navigatable) {
    return navigatable instanceof OpenTableFileDescriptor;
  }

  public void navigateTo(@NotNull final Navigatable navigatable) {
    if (!(navigatable instanceof OpenTableFileDescriptor)) return;
    // ActionCallback runs this at once if the first load is done, later if it is pending, and not
    // at all if it was rejected.
    myInitialLoadCallback.doWhenDone(new Runnable() {
      public void run() {
        ((OpenTableFileDescriptor)navigatable).navigateTo(myResultPanel);
      }
    });
  }

  @NotNull
  @Override
  public FileEditorState getState(@NotNull FileEditorStateLevel level) {
    // Only FULL level records filter settings; other levels get the shared stateless INSTANCE.
    if (level == FileEditorStateLevel.FULL) {
      State state = new State();
      state.filter.enabled = myResultPanel.isFilteringEnabled();
      boolean closingToReopen = Boolean.TRUE.equals(FileEditorManagerImpl.CLOSING_TO_REOPEN.get(myFile));
      // Applied is saved only when the file is closing to reopen and the filter text matches the
      // newest history entry. For example, a normal close with an active filter stores
      // applied=false, so the reopened editor starts unfiltered.
      state.filter.applied = closingToReopen && myResultPanel.isFilterApplied();
      state.filter.history = myResultPanel.getFiltersHistory();
      return state;
    }
    return FileEditorState.INSTANCE;
  }

  @Override
  public void setState(@NotNull FileEditorState state) {
    // States of other types, such as FileEditorState.INSTANCE, are ignored.
    State s = ObjectUtils.tryCast(state, State.class);
    if (s != null) {
      setFilterState(s.filter);
    }
  }

  private void setFilterState(@Nullable State.Filter filterState) {
    if (filterState == null) return;

    // A null history, as deserialization may leave, becomes an empty list.
    List<String> filterHistory = filterState.history != null ? filterState.history : ContainerUtil.<String>newArrayList();
    myResultPanel.setFiltersHistory(filterHistory);

    // toggleFiltering flips the setting, so it is called only when the current value differs.
    if (myResultPanel.isFilteringEnabled() != filterState.enabled) {
      myResultPanel.toggleFiltering();
    }

    // The newest history entry (index 0) is re-applied only if filtering is on, the filter was
    // applied and history has an entry.
    if (filterState.enabled && filterState.applied && !filterHistory.isEmpty()) {
      myResultPanel.setFilterText(filterHistory.get(0), -1);
    }
  }

  /**
   * On first show it sets "Connecting...", listens to PSI facade modification counts with the
   * editor as parent disposable, and checks once at once. If data is not yet available it waits
   * for a later count change; myRetry keeps loadTable to a single call, after which the listener
   * is removed.
   */
  private class MyDeferredLoader extends Activatable.Adapter implements ModificationTrackerListener<DbPsiFacade> {
    private boolean myRetry = true;
    private final DbPsiFacade myPsiFacade = DbPsiFacade.getInstance(getProject());

    public void showNotify() {
      setLoadingMessage("Connecting...");
      myPsiFacade.addModificationTrackerListener(this, DatabaseTableFileEditor.this);
      modificationCountChanged(myPsiFacade);
    }

    public void modificationCountChanged(DbPsiFacade source) {
      if (!myRetry || !DatabaseEditorHelper.isTableDataAvailable(myFile)) return;
      myRetry = false;
      myPsiFacade.removeModificationTrackerListener(this);
      loadTable();
    }
  }

  /**
   * canBeMergedWith always returns false, so two saved states are never merged. Serialized as a
   * "filtering" tag with enabled and applied attributes and one "filter" element per history
   * entry, holding the text in its "text" attribute.
   */
  static class State implements FileEditorState, Serializable {
    @Property(surroundWithTag = false)
    public Filter filter = new Filter();

    @Override
    public boolean canBeMergedWith(FileEditorState otherState, FileEditorStateLevel level) {
      return false;
    }

    @Tag("filtering")
    static class Filter implements Serializable {
      @Attribute("enabled")
      public boolean enabled = false;

      @Attribute("applied")
      public boolean applied = false;

      @Property(surroundWithTag = false)
      @AbstractCollection(surroundWithTag = false, elementTag = "filter", elementValueAttribute = "text", elementTypes = String.class)
      public List<String> history = ContainerUtil.newArrayList();
    }
  }
}
