/*
 * Queues console query, SQL and DDL requests on a single worker thread, so they run one at a time
 * in submission order. Each task is bracketed by pending-request counter updates on the output
 * handler. Subclasses supply query creation, SQL and DDL generation, and connection state. A query
 * runs in executeQueryInner; printResult then streams one page of rows to a TabularDataHandler in
 * chunks and prints a timing line, and every failure is routed through handleException to the
 * output handler. setOutputHandler has to be called before work is submitted, since each path uses
 * the handler.
 */
package com.intellij.jpa.engine;

import com.intellij.execution.ExecutionException;
import com.intellij.jpa.remote.RemoteQuery;
import com.intellij.jpa.remote.RemoteQueryResult;
import com.intellij.jpa.remote.impl.QueryResult;
import com.intellij.jpa.view.editor.PersistencePackageAsVirtualFile;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.DbUIUtil;
import com.intellij.persistence.run.ConsoleRunConfiguration;
import com.intellij.persistence.run.OutputHandler;
import com.intellij.persistence.run.TabularDataAccessor;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiFile;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.ArrayUtil;

import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;

public abstract class JpaEngineBase implements TabularDataAccessor, Disposable {
  /**
   * One thread with an unbounded queue, so requests never overlap and never get rejected for
   * capacity while the executor is running.
   */
  private final ExecutorService myExecutorService =
    new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
  /**
   * Not final; set through setOutputHandler and read on the worker thread.
   */
  protected OutputHandler.Ex myOutputHandler;
  protected final PersistencePackageAsVirtualFile myUnitFile;
  protected final ConsoleRunConfiguration myConfiguration;

  protected static boolean isClassAvailable(Module module, final String requiredClassName) {
    final PsiClass psiClass = JavaPsiFacade.getInstance(module.getProject()).findClass(
      requiredClassName,
      GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module)
    );
    PsiFile containingFile = psiClass == null ? null : psiClass.getContainingFile();
    VirtualFile vFile = containingFile == null? null : containingFile.getVirtualFile();
    return vFile != null && ProjectRootManager.getInstance(module.getProject()).getFileIndex().isInLibraryClasses(vFile);
  }
  
  /**
   * Formats as year-month-day hours:minutes:seconds; currentTime wraps it in brackets to prefix
   * console lines.
   */
  private final SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  public String currentTime() {
    return "[" + myDateFormat.format(new Date()) + "]";
  }

  public JpaEngineBase(PersistencePackageAsVirtualFile unitFile, ConsoleRunConfiguration configuration) {
    myUnitFile = unitFile;
    myConfiguration = configuration;
  }

  public PersistencePackageAsVirtualFile getUnitFile() {
    return myUnitFile;
  }

  public abstract boolean isStarted();
  public abstract void terminate();

  /**
   * Removes queued tasks that have not started; a task already running finishes. Queued tasks
   * never incremented the pending counter, since the increment happens when a task starts, so the
   * counter stays balanced.
   */
  public void cancelPendingRequests() {
    if (myExecutorService instanceof ThreadPoolExecutor) {
      ThreadPoolExecutor executor = (ThreadPoolExecutor)myExecutorService;
      executor.getQueue().clear();
      executor.purge();
    }
  }

  /**
   * The counter goes up when the task starts and down in finally, so it is restored even when the
   * request throws.
   */
  private Future<?> submitRunnable(final Runnable r) {
    return myExecutorService.submit(new Runnable() {
      public void run() {
        try {
          myOutputHandler.updatePendingRequests(1);
          r.run();
        }
        finally {
          myOutputHandler.updatePendingRequests(-1);
        }
      }
    });
  }

  @Nullable
  public Future<?> executeQuery(final String query, Map<String, String> parameters, List<String> expectedColumnNames) {
    return loadData(query, 1, true, expectedColumnNames, myOutputHandler.getTabularDataHandler(), new ActionCallback.Done());
  }

  @Nullable
  public Future<?> loadData(String query, int start, boolean forward, TabularDataHandler handler, ActionCallback callback) {
    return loadData(query, start, forward, Collections.<String>emptyList(), handler, callback);
  }

  @Nullable
  private Future<?> loadData(final String query, final int start, final boolean forward, final List<String> expectedColumns,
                             final TabularDataHandler handler, final ActionCallback callback) {
    // The page size is read on the calling thread when the request is queued, not when it runs.
    final int pageSize = handler.getPageSize();
    return submitRunnable(new Runnable() {
      public void run() {
        // Paging backward moves the start back one page, floored at 1. With page size 50, start
        // 120 becomes 70 and start 30 becomes 1.
        executeQueryInner(query, forward? start : Math.max(start - pageSize, 1), pageSize, expectedColumns, handler, callback);
      }
    });
  }

  public OutputHandler getOutputHandler() {
    return myOutputHandler;
  }

  public Future<?> getGeneratedSql(final String qlQuery) {
    return submitRunnable(new Runnable() {
      public void run() {
        getGenerateSqlInner(qlQuery);
      }
    });
  }

  protected abstract void getGenerateSqlInner(String qlQuery);

  public Future<?> getGeneratedDdl() {
    return submitRunnable(new Runnable() {
      public void run() {
        getGeneratedDdlInner();
      }
    });
  }

  protected abstract void getGeneratedDdlInner();

  /**
   * A non-null result is paged into the handler; a null result means an update statement, reported
   * as its update count and elapsed time. The query is always closed, and the nested finally marks
   * the callback done even if closing throws.
   */
  private void executeQueryInner(String query, final int start, final int pageSize, List<String> expectedColumns,
                                 final TabularDataHandler handler, ActionCallback callback)
  {
    RemoteQuery remoteQuery = null;
    try {
      remoteQuery = createQuery(query);
      long timestamp = System.currentTimeMillis();
      remoteQuery.execute();

      RemoteQueryResult result = remoteQuery.getQueryResult();
      if (result != null) {
        printResult(result, query, start, pageSize, expectedColumns, handler, timestamp);
      } else {
        long executionTime = System.currentTimeMillis() - timestamp;
        myOutputHandler.print(currentTime() + " " + remoteQuery.getUpdateCount() + " row(s) affected in " + executionTime + " ms");
      }
    }
    catch (Exception e) {
      handleException(e);
    }
    finally {
      try {
        closeQuery(remoteQuery);
      }
      finally {
        DbUIUtil.setActionCallbackDone(callback, true);
      }
    }
  }

  protected abstract RemoteQuery createQuery(String query) throws Exception;

  /**
   * The query is null when createQuery failed; a failure while closing is reported, not thrown.
   */
  private void closeQuery(RemoteQuery remoteQuery) {
    if (remoteQuery != null) {
      try {
        remoteQuery.close();
      }
      catch (Exception e) {
        handleException(e);
      }
    }
  }

  /**
   * Both timings start at the timestamp taken before execute: executionTime covers execution and
   * fetching the result, while totalTime also covers streaming the rows.
   */
  private void printResult(RemoteQueryResult result, final String query, int start, final int pageSize, List<String> expectedColumns,
                           final TabularDataHandler handler, long timestamp) throws RemoteException
  {
    long executionTime = System.currentTimeMillis() - timestamp;
    QueryResult.Column[] columnInfos = result.getColumnInfos(start, pageSize, ArrayUtil.toStringArray(expectedColumns));
    TabularDataHandler.Column[] columnsDescr = new TabularDataHandler.Column[columnInfos.length];
    for (int i = 0; i < columnsDescr.length; i++) {
      columnsDescr[i] = new TabularDataHandler.Column(i, columnInfos[i].name, Types.OTHER, columnInfos[i].type, columnInfos[i].clazz);
    }
    // If the handler declines, nothing is shown: no rows, no afterLastRowAdded and no report line.
    if (!handler.beforeSetColumns(1)) return;
    int total = result.getSize();
    if (start < 0) {
      // A negative start counts from the end: with 100 rows, start -10 becomes 91 and start -1
      // becomes 100.
      start = total + start + 1;
    }
    ArrayList<Object> values = new ArrayList<Object>();
    int rowCount = 0;
    int rowNum = start - 1;
    handler.setColumns(query, columnsDescr, start);
    // Rows are sent in chunks of a tenth of the page, at least one: page 50 gives chunks of 5 and
    // page 5 gives 1. An unlimited page (0 or less) uses 100.
    final int chunkSize = pageSize > 0? Math.max(pageSize/10, 1) : 100;
    List<TabularDataHandler.Row> rows = new ArrayList<TabularDataHandler.Row>(chunkSize);
    try {
      // Stops after pageSize rows or at the end of the result; a page size of 0 or less reads
      // every remaining row.
      while ((pageSize <= 0 || rowCount < pageSize) && result.next()) {
        // The first row read gets number start, so rows are numbered from start on.
        rowNum++;
        if (rowNum < start) continue;
        rowCount++;
        // Result columns are 1-based, while the column descriptors are 0-based.
        for (int i = 1; i <= columnsDescr.length; i++) {
          Object o = result.getObject(i);
          final Object s = handler.convertObject(o, columnsDescr[i-1]);
          values.add(s);
        }
        final TabularDataHandler.Row row = new TabularDataHandler.Row(rowNum, ArrayUtil.toObjectArray(values));
        rows.add(row);
        if (rows.size() == chunkSize) {
          handler.addRows(rows);
          rows = new ArrayList<TabularDataHandler.Row>(chunkSize);
        }
        // The value buffer is reused for the next row.
        values.clear();
      }
      // Sends the last partial chunk.
      if (!rows.isEmpty()) {
        handler.addRows(rows);
      }
    } finally {
      // Runs even when reading fails, so the handler always learns the total after columns were
      // set.
      handler.afterLastRowAdded(total);
    }
    long totalTime = System.currentTimeMillis() - timestamp;
    final String reportText;
    if (rowCount == 0) {
      reportText = DatabaseMessages.message("console.response.zero.rows.retrieved.in.1", executionTime + "/" + totalTime);
    } else {
      reportText = DatabaseMessages.message("console.response.0.rows.retrieved.starting.from.1.in.2", rowCount, start, executionTime + "/" + totalTime);
    }
    myOutputHandler.print(currentTime() + " " + reportText);
  }


  /**
   * Unwraps to the innermost cause. SQL errors show their SQL state in brackets when one exists.
   * I/O and unsupported-operation errors show toString, which includes the class name, and
   * execution errors show only their message. Anything else is passed as a throwable for a full
   * report.
   */
  protected void handleException(Exception e) {
    Throwable t = e;
    while (t.getCause() != null) t = t.getCause();

    if (t instanceof SQLException) {
      String state = ((SQLException) t).getSQLState();
      myOutputHandler.error((state != null ? "[" + state + "] " : "" ) + t.getLocalizedMessage(), null);
    }
    else if (t instanceof IOException || t instanceof UnsupportedOperationException) {
      myOutputHandler.error(t.toString(), null);
    }
    else if (t instanceof ExecutionException) {
      myOutputHandler.error(t.getLocalizedMessage(), null);
    }
    else {
      myOutputHandler.error(null, t);
    }
  }

  /**
   * Shutdown lets already queued tasks run but refuses new submissions.
   */
  public void dispose() {
    myExecutorService.shutdown();
  }

  public void setOutputHandler(OutputHandler.Ex outputHandler) {
    myOutputHandler = outputHandler;
  }
}
