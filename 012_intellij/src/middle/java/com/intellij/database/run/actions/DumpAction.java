/*
 * Exports table data to the clipboard or to a file, taking it either from an open data grid or
 * from a single table selected in the database view. The action finds a dump target from the
 * event, and a subclass creates a Handler for it. The handler runs a background task that opens an
 * output, sends a DumpRequest through a data producer, waits until the request is processed and
 * then closes the output. The handler replays grid rows already in memory, re-runs the grid's
 * query through its producer, or runs a select-all query on a new JDBC engine. DumpRequest
 * consumes the columns and rows and writes them through the extractor into the handler's output.
 */
package com.intellij.database.run.actions;

import com.intellij.concurrency.AsyncFutureFactory;
import com.intellij.concurrency.AsyncFutureResult;
import com.intellij.database.DataBus;
import com.intellij.database.DatabaseDataKeys;
import com.intellij.database.console.JdbcEngine;
import com.intellij.database.dataSource.DataSourceUiUtil;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.datagrid.DataConsumer;
import com.intellij.database.datagrid.DataGrid;
import com.intellij.database.datagrid.DataGridModel;
import com.intellij.database.datagrid.DataProducer;
import com.intellij.database.datagrid.DataRequest;
import com.intellij.database.datagrid.IdentityDataProducer;
import com.intellij.database.datagrid.ModelIndexSet;
import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.extractors.DataExtractor;
import com.intellij.database.extractors.DefaultValuesExtractor;
import com.intellij.database.extractors.ExtractorsUtil;
import com.intellij.database.model.info.DatabaseTableLongInfo;
import com.intellij.database.psi.DbTableElement;
import com.intellij.database.run.AbstractQueryLanguageConsole;
import com.intellij.database.util.CharOut;
import com.intellij.database.util.DbImplUtil;
import com.intellij.database.util.DbUtil;
import com.intellij.database.view.DatabaseView;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Separator;
import com.intellij.openapi.fileChooser.FileChooserFactory;
import com.intellij.openapi.fileChooser.FileSaverDescriptor;
import com.intellij.openapi.fileChooser.FileSaverDialog;
import com.intellij.openapi.ide.CopyPasteManager;
import com.intellij.openapi.progress.EmptyProgressIndicator;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.CharsetToolkit;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.ReadonlyStatusHandler;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileWrapper;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ExceptionUtil;
import com.intellij.util.NotNullFunction;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.TextTransferable;
import com.intellij.util.ui.UIUtil;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DumpAction extends DumbAwareAction {
  /**
   * Supplies the extractor that fixes the output format, and decides for which tables this action
   * is available.
   */
  protected final CopyAction myCopyAction;

  public DumpAction(CopyAction copyAction) {
    myCopyAction = copyAction;
    // Copies the wrapped copy action's presentation, so the dump action shows the same text and
    // icon.
    getTemplatePresentation().copyFrom(myCopyAction.getTemplatePresentation());
  }

  @Override
  public void update(@NotNull AnActionEvent e) {
    // Uses the same target lookup as actionPerformed, so the action is enabled exactly when a dump
    // could start.
    e.getPresentation().setEnabled(getDumpTarget(e) != null);
  }

  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
    Project project = e.getProject();
    Object target = getDumpTarget(e);
    DataGrid grid = target instanceof DataGrid ? (DataGrid)target : null;
    // For a grid target, the table comes from the grid and may be null; the grid path is then
    // still taken.
    DatabaseTableLongInfo table = target instanceof DatabaseTableLongInfo ? (DatabaseTableLongInfo)target
                                                                          : grid != null ? grid.getDatabaseTable() : null;
    if (project == null || target == null || table == null && grid == null) return;
    Handler handler = createHandler(project, table, grid);
    if (handler == null) return;
    // The copy action picks the extractor for the handler's table; a null extractor silently
    // cancels the dump.
    DefaultValuesExtractor extractor = myCopyAction.createExtractor(handler.myTable);
    if (extractor == null) return;
    handler.performDump(extractor);
  }

  /**
   * A grid in the data context takes precedence over the database view selection. A grid qualifies
   * only when it is non-empty and the copy action is available for its table. Otherwise a table
   * element is returned only if exactly one is selected, it can be connected to, and the copy
   * action accepts it.
   */
  @Nullable
  public Object getDumpTarget(@NotNull AnActionEvent e) {
    DataGrid dataGrid = DatabaseDataKeys.DATA_GRID_KEY.getData(e.getDataContext());
    if (dataGrid != null) {
      return !dataGrid.isEmpty() && myCopyAction.isAvailable(dataGrid.getDatabaseTable()) ? dataGrid : null;
    }
    Set<DbTableElement> selection = DatabaseView.getSelectedElements(e.getDataContext(), DbTableElement.class);
    final DbTableElement table = selection.size() == 1 ? ContainerUtil.getFirstItem(selection) : null;
    return table != null && DbImplUtil.canConnectTo(table) && myCopyAction.isAvailable(table) ? table : null;
  }

  @Nullable
  protected abstract Handler createHandler(@NotNull Project project, @Nullable DatabaseTableLongInfo table,
                                           @Nullable DataGrid dataGrid);

  static class DumpToClipboard extends DumpAction {
    public DumpToClipboard(CopyAction copyAction) {
      super(copyAction);
    }

    @Nullable
    @Override
    protected ClipboardHandler createHandler(@NotNull Project project, @Nullable DatabaseTableLongInfo table, @Nullable DataGrid dataGrid) {
      return new ClipboardHandler(project, table, dataGrid);
    }
  }

  public static class DumpToFile extends DumpAction {
    public DumpToFile(CopyAction action) {
      super(action);
    }

    @Override
    protected Handler createHandler(@NotNull Project project, @Nullable DatabaseTableLongInfo table, @Nullable DataGrid dataGrid) {
      return new FileHandler(project, table, dataGrid);
    }
  }

  /**
   * Collects the whole dump in an in-memory sink and places it on the clipboard after the task
   * finishes writing.
   */
  public static class ClipboardHandler extends Handler {
    public ClipboardHandler(@NotNull Project project, @Nullable DatabaseTableLongInfo table, @Nullable DataGrid dataGrid) {
      super(project, "Copy " + getTargetDisplayName(table, dataGrid) + " to clipboard", table, dataGrid);
    }

    @Override
    CharOut createOutput() {
      return CharOut.Util.newSink();
    }

    @Override
    void destroyOutput(@NotNull DefaultValuesExtractor extractor) {
      // Reads the collected text first, then clears the field; buildTask clears it again in its
      // finally block.
      String data = myOutput.toString();
      myOutput = null;
      // An extension such as "html" contains "htm" and gives a TextTransferable; "csv" gives a
      // plain StringSelection.
      final boolean htmlNeeded = extractor.getFileExtension().contains("htm"); // a little bit naive ?
      final Transferable content = htmlNeeded ? new TextTransferable(data) : new StringSelection(data);
      // destroyOutput runs on the background task thread, so the clipboard is set on the UI
      // thread: immediately if already there, otherwise queued.
      UIUtil.invokeLaterIfNeeded(new Runnable() {
        @Override
        public void run() {
          CopyPasteManager.getInstance().setContents(content);
        }
      });
    }
  }

  /**
   * Writes the dump as UTF-8 text to a file, kept in myWriter so destroyOutput can close it.
   */
  public static class FileHandler extends Handler {
    File myFile;
    BufferedWriter myWriter;

    FileHandler(@NotNull Project project, @Nullable DatabaseTableLongInfo table, @Nullable DataGrid dataGrid) {
      super(project, "Save " + getTargetDisplayName(table, dataGrid) + " to file", table, dataGrid);
    }

    /**
     * Takes the file and producer directly; buildTask then writes to that file, while performDump
     * would still open the save dialog through beforeExecute.
     */
    public FileHandler(@NotNull Project project,
                       int resultSetIndex,
                       @NotNull File file,
                       @NotNull DatabaseDialectEx dialect,
                       @NotNull DataProducer producer) {
      super(project, file.getName(), dialect, resultSetIndex, producer);
      myFile = file;
    }

    @Override
    CharOut createOutput() throws Exception {
      // FileOutputStream without the append flag truncates an existing file before writing.
      myWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(myFile), CharsetToolkit.UTF8_CHARSET));
      return CharOut.Util.newSink(myWriter);
    }

    @Override
    public boolean beforeExecute(@NotNull DefaultValuesExtractor extractor) {
      // Runs the base check first, so no dialog appears when there is nothing to run.
      if (!super.beforeExecute(extractor)) return false;
      FileSaverDialog saveFileDialog = FileChooserFactory.getInstance().createSaveFileDialog(
        new FileSaverDescriptor("Save Data To File", "Save all table data to file"), myProject);
      // Suggested name is the table's qualified name, or at most the first 40 characters of the
      // query when there is no table. A 100-character query gives its first 40 characters; with
      // extension "csv" this becomes "<sanitized name>.csv".
      String name = myTable == null ? myQueryText.substring(0, Math.min(40, myQueryText.length())) : DbUtil.getElementQualifiedName(myTable);
      String sanitizedName = FileUtil.sanitizeFileName(name);
      String fileName = sanitizedName + "." + extractor.getFileExtension();
      VirtualFileWrapper file = saveFileDialog.save(null, fileName);
      VirtualFile fileToSave = file == null ? null : file.getVirtualFile(true);
      // A cancelled dialog or a file that cannot be made writable returns false, and no task is
      // started.
      if (fileToSave == null || !ReadonlyStatusHandler.ensureFilesWritable(myProject, new VirtualFile[]{fileToSave})) return false;
      // The chosen file replaces any file given earlier and is what createOutput opens.
      myFile = file.getFile();
      return true;
    }

    @Override
    void destroyOutput(@NotNull DefaultValuesExtractor extractor) throws Exception {
      // Closing flushes the buffered writer; the field is cleared even if close throws. The
      // exception then reaches processError in buildTask, and the refresh below is skipped.
      try {
        myWriter.close();
      }
      finally {
        myWriter = null;
      }
      // Refreshes the virtual file system so the IDE sees the newly written file.
      VirtualFile virtualFile = LocalFileSystem.getInstance().refreshAndFindFileByIoFile(myFile);
      if (virtualFile != null) {
        virtualFile.refresh(true, false);
      }
    }
  }

  private static String getTargetDisplayName(DatabaseTableLongInfo table, DataGrid dataGrid) {
    // With a table the name is "'<name>' data " with a trailing space; otherwise the grid's
    // display name is used, so a grid is needed when the table is null.
    return table == null ? dataGrid.getDisplayName() : "'" + table.getName() + "' data ";
  }

  /**
   * Holds the state of one dump; myOutput exists only while the background task is running.
   */
  private abstract static class Handler {
    final Project myProject;
    final DatabaseTableLongInfo myTable;
    final String myQueryText;
    final DatabaseDialectEx myDialect;
    /**
     * The grid's visible columns; null for table or producer dumps, which DumpRequest turns into
     * an empty index array.
     */
    final ModelIndexSet<DataConsumer.Column> mySelectedColumns;
    final String myTitle;
    final int myResultSetIndex;
    /**
     * Given the extractor, builds and starts a request and returns it so the task can wait for it.
     */
    final NotNullFunction<DefaultValuesExtractor, DataRequest> myRunner;
    CharOut myOutput;
    /**
     * Set by the running task; DumpRequest gets its indicator from ProgressManager instead.
     */
    ProgressIndicator myProgressIndicator;

    Handler(@NotNull Project project,
            @NotNull String title,
            @Nullable DatabaseTableLongInfo table,
            @Nullable DataGrid dataGrid) {
      myProject = project;
      myTitle = title;
      myTable = table;
      if (dataGrid != null) {
        myQueryText = dataGrid.getQueryText();
        myDialect = dataGrid.getDatabaseDialect();
        myResultSetIndex = dataGrid.getResultSetIndex();
        mySelectedColumns = dataGrid.getVisibleColumns();
        DataGridModel dataModel = dataGrid.getDataModel();
        DataProducer producer;
        DataRequest.TxMarker txMarker = DataRequest.NONE;
        // When the grid holds the whole result (first and last page), its rows are replayed with
        // an IdentityDataProducer and txMarker stays NONE. Otherwise the grid's producer re-runs
        // the query inside the grid's current transaction.
        if (dataModel.isFirstPage() && dataModel.isLastPage()) {
          // The model's rows are copied into a new list for the producer.
          producer = new IdentityDataProducer(new DataConsumer.Composite(), dataModel.getColumns(), ContainerUtil.newArrayList(dataModel.getRows()), myResultSetIndex);
        }
        else {
          producer = dataGrid.getMessageBus().getDataProducer();
          txMarker = dataGrid.getCurrentTx();
        }
        myRunner = newSimpleRunner(producer, txMarker);
      }
      else if (table != null) {
        // A select-all query is dumped from its first result set.
        myResultSetIndex = 1;
        myDialect = DbImplUtil.getTableDialect(table);
        myQueryText = DbImplUtil.createSelectAllQuery(myTable, myDialect).getStatement();
        mySelectedColumns = null;
        LocalDataSource dataSource = DbImplUtil.getLocalDataSource(table.getDataSource());
        // The table's local data source is used to open a separate JDBC engine for each run.
        myRunner = newEngineRunner(dataSource);
      }
      else {
        // The constructor requires either a grid or a table.
        throw new AssertionError();
      }
    }

    /**
     * The query text also serves as the task title; the request runs with AUTO_COMMIT.
     */
    Handler(@NotNull Project project,
            @NotNull String query,
            @NotNull DatabaseDialectEx dialect,
            int resultSetIndex,
            @NotNull DataProducer producer) {
      myProject = project;
      myTitle = query;
      myTable = null;
      myQueryText = query;
      myDialect = dialect;
      myResultSetIndex = resultSetIndex;
      mySelectedColumns = null;
      myRunner = newSimpleRunner(producer, DataRequest.AUTO_COMMIT);
    }

    /**
     * Each call creates a fresh owner and hands the request straight to the given producer.
     */
    private NotNullFunction<DefaultValuesExtractor, DataRequest> newSimpleRunner(final DataProducer producer, final DataRequest.TxMarker txMarker) {
      return new NotNullFunction<DefaultValuesExtractor, DataRequest>() {
        @NotNull
        @Override
        public DataRequest fun(DefaultValuesExtractor extractor) {
          DataRequest.Owner owner = DataRequest.newOwner();
          DataRequest request = createDumpRequest(owner, txMarker, extractor);
          producer.processRequest(request);
          return request;
        }
      };
    }

    /**
     * Each call creates an owner with its own message bus and a JdbcEngine connected to it through
     * shortCircuit. The engine is registered as a disposable child of the owner, so disposing the
     * owner once the request is processed also disposes the engine.
     */
    private NotNullFunction<DefaultValuesExtractor, DataRequest> newEngineRunner(final LocalDataSource dataSource) {
      return new NotNullFunction<DefaultValuesExtractor, DataRequest>() {
        @NotNull
        @Override
        public DataRequest fun(DefaultValuesExtractor extractor) {
          final DataRequest.OwnerEx owner = DataRequest.newOwnerEx(myProject);
          JdbcEngine engine = new JdbcEngine(myProject, DataBus.shortCircuit(owner.getMessageBus()), dataSource, null);
          Disposer.register(owner, engine);
          DataRequest request = createDumpRequest(owner, DataRequest.AUTO_COMMIT, extractor);
          request.doWhenProcessed(new Runnable() {
            @Override
            public void run() {
              Disposer.dispose(owner);
            }
          });
          // The request goes through the owner's own bus, whose producer is the engine created
          // above.
          owner.getMessageBus().getDataProducer().processRequest(request);
          return request;
        }
      };
    }

    abstract CharOut createOutput() throws Exception;

    abstract void destroyOutput(@NotNull DefaultValuesExtractor extractor) throws Exception;

    /**
     * Base precondition: a runner and a query text must exist; subclasses extend it.
     */
    boolean beforeExecute(@NotNull DefaultValuesExtractor extractor) {
      return myRunner != null && myQueryText != null;
    }

    void processError(@Nullable String message, @Nullable final Throwable th) {
      // Without a message, the throwable's user stack trace is shown; with both null, the
      // notification has no message.
      message = message != null ? message : th == null ? null : ExceptionUtil.getUserStackTrace(th, DataSourceUiUtil.LOG);
      DataSourceUiUtil.showNotification(myProject, myTitle, message, true);
    }

    @NotNull
    DataRequest createDumpRequest(DataRequest.Owner owner, DataRequest.TxMarker txMarker, DefaultValuesExtractor extractor) {
      // Captures the current myOutput, so it must be called after createOutput has assigned it, as
      // buildTask does.
      return new DumpRequest(owner,
                                    txMarker,
                                    myQueryText,
                                    DataRequest.newConstraints(0, -1, myResultSetIndex),
                                    mySelectedColumns,
                                    extractor,
                                    myDialect,
                                    myOutput);
    }

    public void performDump(@NotNull final DefaultValuesExtractor extractor) {
      // A false beforeExecute, such as a cancelled file dialog, stops the dump before any task is
      // queued.
      if (!beforeExecute(extractor)) return;
      ProgressManager.getInstance().run(buildTask(extractor));
    }

    @NotNull
    public Task.Backgroundable buildTask(@NotNull final DefaultValuesExtractor extractor) {
      return new Task.Backgroundable(myProject, myTitle) {
        @Override
        public void run(@NotNull ProgressIndicator indicator) {
          myProgressIndicator = indicator;
          indicator.setText("Initializing output...");
          indicator.setIndeterminate(true);
          // A future used to block the background thread until the request reports it has been
          // processed.
          final AsyncFutureResult<Object> result = AsyncFutureFactory.getInstance().createAsyncFutureResult();
          try {
            // The output must exist before the runner is called, because createDumpRequest passes
            // myOutput into the request.
            myOutput = createOutput();
            indicator.setText("Running query...");
            DataRequest req = myRunner.fun(extractor);
            req.doWhenProcessed(new Runnable() {
              @Override
              public void run() {
                result.set(true);
              }
            });
            // Blocks until the doWhenProcessed callback above sets the result.
            result.get();
          }
          catch (Exception e) {
            // Failures while opening the output, running the query or waiting are shown as a
            // notification titled with the task title.
            processError(null, e);
          }
          finally {
            // The output is closed only if it was opened; close errors are reported on their own,
            // and the field is cleared either way.
            if (myOutput != null) {
              try {
                destroyOutput(extractor);
              }
              catch (Exception e) {
                processError(null, e);
              }
              finally {
                myOutput = null;
              }
            }
          }
        }
      };
    }
  }

  /**
   * A query request that also consumes its own result: setColumns starts an extraction, addRows
   * writes each chunk, and afterLastRowAdded completes it.
   */
  private static class DumpRequest extends DataRequest.QueryRequest implements DataConsumer {
    final ModelIndexSet<DataConsumer.Column> mySelectedColumns;
    final DataExtractor myExtractor;
    final DatabaseDialectEx myDialect;
    final CharOut myOutput;
    /**
     * Taken from the thread that creates the request, which inside the task is normally the task's
     * indicator, with an empty indicator as fallback so calls never hit null.
     */
    final ProgressIndicator myProgressIndicator;

    /**
     * Row number of the last row seen, shown in the progress text.
     */
    int myMaxRow;
    int myFirstRowNum;
    /**
     * Created in setColumns; addRows and afterLastRowAdded rely on it being set first.
     */
    DataExtractor.Extraction myExtraction;

    protected DumpRequest(DataRequest.Owner owner,
                          DataRequest.TxMarker txMarker,
                          String query,
                          DataRequest.Constraints constraints,
                          ModelIndexSet<DataConsumer.Column> columns,
                          DataExtractor extractor,
                          DatabaseDialectEx dialect, CharOut output) {
      super(owner, txMarker, query, constraints);
      mySelectedColumns = columns;
      myExtractor = extractor;
      myDialect = dialect;
      myOutput = output;
      myProgressIndicator = ObjectUtils.chooseNotNull(ProgressManager.getInstance().getProgressIndicator(), new EmptyProgressIndicator());
    }

    @Override
    public void setColumns(@NotNull DataRequest.Context context, int resultSetIndex, DataConsumer.Column[] columns, int firstRowNum) {
      // The producer must deliver the result set that the constraints asked for.
      AbstractQueryLanguageConsole.LOG.assertTrue(resultSetIndex == constraints.resultSetNumber);
      myFirstRowNum = firstRowNum;
      // The selected columns are passed as an index array, which is empty when there is no
      // selection.
      myExtraction = myExtractor.startExtraction(myOutput, myDialect, false, ContainerUtil.list(columns), mySelectedColumns != null ? mySelectedColumns.asArray() : ArrayUtil.EMPTY_INT_ARRAY);
      myProgressIndicator.setText("Saving...");
    }

    @Override
    public void addRows(@NotNull DataRequest.Context context, List<DataConsumer.Row> rows) {
      // Throws when the user cancels, which ends the dump through the task's error handling.
      myProgressIndicator.checkCanceled();
      if (rows.isEmpty()) return;
      myMaxRow = rows.get(rows.size() - 1).rowNum;
      // A separator goes before every chunk except the first. With firstRowNum 1 and chunks
      // starting at rows 1 and 101, only the chunk starting at 101 gets one.
      if (rows.get(0).rowNum > myFirstRowNum && myExtractor instanceof DefaultValuesExtractor) {
        // separate this chunk from the rows written before it
        myOutput.append(((DefaultValuesExtractor) myExtractor).getLineSeparator());
      }
      myExtraction.addData(rows);
      // Reports the rows written so far and the output size, as formatted by ExtractorsUtil.
      myProgressIndicator.setText("Saving... " + myMaxRow + " rows / " + ExtractorsUtil.getPresentableSize(myOutput.length()) + " chars loaded");
    }

    @Override
    public void afterLastRowAdded(@NotNull DataRequest.Context context, int total) {
      // Lets the extractor write whatever it still needs to finish the output.
      myExtraction.complete();
    }
  }

  /**
   * Menu group shown only when exactly one connectable table is selected in the database view.
   */
  public static class FileGroup extends ActionGroup implements DumbAware {
    @Override
    public void update(AnActionEvent e) {
      Set<DbTableElement> selection = DatabaseView.getSelectedElements(e.getDataContext(), DbTableElement.class);
      final DbTableElement table = selection.size() == 1 ? ContainerUtil.getFirstItem(selection) : null;
      e.getPresentation().setVisible(table != null && DbImplUtil.canConnectTo(table));
    }

    @NotNull
    @Override
    public AnAction[] getChildren(@Nullable AnActionEvent e) {
      ArrayList<AnAction> result = new ArrayList<>();
      for (CopyAction action : CopyAction.getCopyActions()) {
        // Each copy action is wrapped in a DumpToFile action; a separator and the copy settings
        // action follow at the end.
        result.add(action instanceof CopyAction ? new DumpToFile(action) : action);
      }
      result.add(Separator.getInstance());
      result.add(ActionManager.getInstance().getAction("Console.TableResult.Copy.Settings"));
      return ArrayUtil.toObjectArray(result, AnAction.class);
    }
  }
}
