/*
 * Opens a database table as an editable data grid above a log console. The table comes from the
 * virtual file, and a JDBC engine, result panel and console are created for it, all disposed
 * together with this editor. The engine sends log text to the console and rows to the panel, and
 * its pending-request count switches the panel's loading indicator on the UI thread. The splitter
 * proportion is read from project properties when the layout is built and written back on dispose.
 * Navigation requests wait until the first page of data has loaded.
 */
package com.intellij.persistence.database.editor;

import com.intellij.codeHighlighting.BackgroundEditorHighlighter;
import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.featureStatistics.FeatureUsageTracker;
import com.intellij.ide.DataManager;
import com.intellij.ide.impl.TypeSafeDataProviderAdapter;
import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.javaee.dataSource.DatabaseTableData;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.actionSystem.TypeSafeDataProvider;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.command.undo.DocumentReference;
import com.intellij.openapi.command.undo.DocumentReferenceManager;
import com.intellij.openapi.command.undo.DocumentReferenceProvider;
import com.intellij.openapi.fileEditor.FileEditorState;
import com.intellij.openapi.fileEditor.FileEditorStateLevel;
import com.intellij.openapi.fileEditor.NavigatableFileEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Splitter;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.console.JdbcEngine;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.persistence.run.OutputHandler;
import com.intellij.persistence.run.TableTabularDataHandler;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.pom.Navigatable;

import java.awt.BorderLayout;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.Collections;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class DatabaseTableFileEditor extends UserDataHolderBase implements NavigatableFileEditor, TypeSafeDataProvider,
                                                                           DocumentReferenceProvider {
  /**
   * Keys into the project-level PropertiesComponent. The splitter proportion is read in
   * initComponents and saved in dispose; the page size is read and saved by
   * EditorTableResultPanel.
   */
  @NonNls static final String PROPERTY_SPLITTER_PROPORTION = "Database.TableEditor.Splitter";
  @NonNls static final String PROPERTY_PAGE_SIZE = "Database.TableEditor.PageSize";

  private final Project myProject;
  private final VirtualFile myFile;
  private final PropertyChangeSupport myPropertyChangeSupport = new PropertyChangeSupport(this);
  private final EditorTableResultPanel myResultPanel;
  private final ConsoleView myLogConsole;
  private final JPanel myRootPanel = new JPanel(new BorderLayout());
  private final ActionCallback myInitialLoadCallback;
  /**
   * Number of requests the engine reports as pending; while it is positive the result panel shows
   * its loading state.
   */
  private volatile int myBusyCount;
  /**
   * Set by dispose and checked by queued UI runnables, so they do not touch the panel after the
   * editor is gone.
   */
  private boolean myDisposed;

  public DatabaseTableFileEditor(final Project project, final VirtualFile file) {
    myProject = project;
    myFile = file;
    // Only a DatabaseElementVirtualFileImpl can resolve to a table; any other file, or a table
    // element whose delegate is not DatabaseTableData, leaves table null and fails the assert.
    DbTableElement tableElement = file instanceof DatabaseElementVirtualFileImpl?
                                  ((DatabaseElementVirtualFileImpl)file).findTable(): null;
    final DatabaseTableData table = tableElement != null &&
                                    tableElement.getDelegate() instanceof DatabaseTableData?
                                    (DatabaseTableData)tableElement.getDelegate(): null;
    assert table != null;
    LocalDataSource dataSource = (LocalDataSource)table.getDataSource();
    JdbcEngine engine = new JdbcEngine(project, dataSource, null);
    myResultPanel = new EditorTableResultPanel(engine);
    myLogConsole = new ConsoleViewImpl(project, true);
    // Registering the engine, console and panel under this editor makes Disposer dispose them when
    // the editor is disposed.
    Disposer.register(this, engine);
    Disposer.register(this, myLogConsole);
    Disposer.register(this, myResultPanel);
    engine.setOutputHandler(new OutputHandler.ConsoleOutputEx() {
      @NotNull
      protected ConsoleView getConsoleView() {
        return myLogConsole;
      }

      @NotNull
      public TabularDataHandler getTabularDataHandler() {
        return myResultPanel.getEDTSafeWrapper();
      }

      // The delta is added at once, but the panel is updated later on the event thread. For
      // example, two requests starting (+1, +1) and one finishing (-1) leave the count at 1, so
      // loading stays shown.
      public void updatePendingRequests(int delta) {
        myBusyCount += delta;
        ApplicationManager.getApplication().invokeLater(new Runnable() {
          public void run() {
            if (myDisposed) {
              return;
            }
            if (myBusyCount > 0) {
              myResultPanel.startLoading();
            }
            else {
              myResultPanel.stopLoading();
            }
          }
        });
      }
    });
    // Loads starting at row 1. The returned callback is kept so navigateTo can defer its work
    // until this first load is done.
    myInitialLoadCallback = myResultPanel.loadTableData(table, 1);

    // Registered on the root panel so data lookups from inside the editor, such as HELP_ID, reach
    // calcData.
    DataManager.registerDataProvider(myRootPanel, new TypeSafeDataProviderAdapter(this));
    initComponents();
    FeatureUsageTracker.getInstance().triggerFeatureUsed("db.table.editor");
  }

  private void initComponents() {
    myRootPanel.add(TableTabularDataHandler.buildTableResultHeaderComponent(myResultPanel), BorderLayout.NORTH);
    TableTabularDataHandler.installPopupHandler(myResultPanel);
    final PropertiesComponent storage = PropertiesComponent.getInstance(myProject);
    // A missing or unparsable stored value falls back to 0.9, giving the grid 90% of the space and
    // the console the rest.
    final float proportion = (float)StringUtil.parseDouble(storage.getValue(PROPERTY_SPLITTER_PROPORTION), 0.9);
    // A vertical splitter stacks the grid (first component) above the console (second component).
    Splitter splitter = new Splitter(true, proportion);
    splitter.setBackground(myResultPanel.getBackground());
    splitter.setFirstComponent(myResultPanel);
    JComponent consoleComponent = myLogConsole.getComponent();
    splitter.setSecondComponent(consoleComponent);
    splitter.setDividerWidth(5);
    myRootPanel.add(splitter, BorderLayout.CENTER);
  }

  public Project getProject() {
    return myProject;
  }

  @NotNull
  public JComponent getComponent() {
    return myRootPanel;
  }

  public JComponent getPreferredFocusedComponent() {
    return myResultPanel.getTable();
  }

  @NotNull
  public String getName() {
    return "Data";
  }

  /**
   * No per-editor state is kept: getState returns the shared instance and setState ignores its
   * argument.
   */
  @NotNull
  public FileEditorState getState(@NotNull FileEditorStateLevel level) {
    return FileEditorState.INSTANCE;
  }

  public void setState(@NotNull FileEditorState state) {
  }

  public boolean isModified() {
    return false;
  }

  public boolean isValid() {
    return true;
  }

  public void selectNotify() {
  }

  public void deselectNotify() {
  }

  public void addPropertyChangeListener(@NotNull PropertyChangeListener listener) {
    myPropertyChangeSupport.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(@NotNull PropertyChangeListener listener) {
    myPropertyChangeSupport.removePropertyChangeListener(listener);
  }

  public BackgroundEditorHighlighter getBackgroundHighlighter() {
    return null;
  }

  @NotNull
  public DatabaseTableEditorLocation getCurrentLocation() {
    return new DatabaseTableEditorLocation(this, myResultPanel.getCurrentRow(), myResultPanel.getCurrentColumn());
  }

  public StructureViewBuilder getStructureViewBuilder() {
    return null;
  }

  public void dispose() {
    myDisposed = true;
    final PropertiesComponent storage = PropertiesComponent.getInstance(myProject);
    // The cast holds because initComponents makes the result panel the splitter's first component.
    // The saved proportion is restored the next time an editor is built.
    storage.setValue(PROPERTY_SPLITTER_PROPORTION, String.valueOf(((Splitter)myResultPanel.getParent()).getProportion()));
  }

  /**
   * Only the help id is supplied; all other keys are left unanswered.
   */
  public void calcData(DataKey key, DataSink sink) {
    if (PlatformDataKeys.HELP_ID.equals(key)) {
      sink.put(PlatformDataKeys.HELP_ID, "reference.table.editor");
    }
  }

  public Collection<DocumentReference> getDocumentReferences() {
    // Ties undo for this editor to the table's virtual file.
    return Collections.singletonList(DocumentReferenceManager.getInstance().create(myFile));
  }

  public boolean canNavigateTo(@NotNull final Navigatable navigatable) {
    return navigatable instanceof OpenTableFileDescriptor;
  }

  public void navigateTo(@NotNull final Navigatable navigatable) {
    // Same test as canNavigateTo; other navigatables are ignored.
    if (!(navigatable instanceof OpenTableFileDescriptor)) return;
    // If the initial load has already finished, doWhenDone runs the navigation at once; otherwise
    // it runs when loading completes, so the descriptor sees loaded rows.
    myInitialLoadCallback.doWhenDone(new Runnable() {
      public void run() {
        ((OpenTableFileDescriptor)navigatable).navigateTo(myResultPanel);
      }    
    });
  }
}
