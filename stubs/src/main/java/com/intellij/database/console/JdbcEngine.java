// Stand-in for the database plug-in's JDBC engine: runs a grid's queries over JDBC with the data source's driver class, URL and account,
// one request at a time on its own thread, and hands each result set's columns and the rows of the asked page to the handler.
package com.intellij.database.console;

import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.run.OutputHandler;
import com.intellij.database.run.TabularDataAccessor;
import com.intellij.database.run.TabularDataHandler;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class JdbcEngine implements TabularDataAccessor, Disposable {
  private final Project myProject;
  private final LocalDataSource myDataSource;
  private final ExecutorService myExecutor = Executors.newSingleThreadExecutor(r -> {
    Thread thread = new Thread(r, "JdbcEngine");
    thread.setDaemon(true);
    return thread;
  });
  private final List<Future<?>> myRequests = new ArrayList<>();
  private final AtomicInteger myBusyCount = new AtomicInteger();
  private volatile OutputHandler myOutputHandler;
  private volatile Connection myConnection;
  private volatile Statement myStatement;

  /** The console is the one the engine serves; none for a table editor. */
  public JdbcEngine(Project project, LocalDataSource dataSource, Object console) {
    myProject = project;
    myDataSource = dataSource;
  }

  public Project getProject() {
    return myProject;
  }

  public LocalDataSource getDataSource() {
    return myDataSource;
  }

  public void setOutputHandler(OutputHandler outputHandler) {
    myOutputHandler = outputHandler;
  }

  @Override
  public OutputHandler getOutputHandler() {
    return myOutputHandler;
  }

  /** Requests queued or running. */
  public int getBusyCount() {
    return myBusyCount.get();
  }

  /**
   * Runs the query; of each result set the rows up to maxRecord are handed on, those of the last page (the handler's page size) of
   * them (all rows when either is 0), and the count of all its rows after them.
   */
  @Override
  public Future<?> loadData(String queryString, int maxRecord, boolean noEdt, TabularDataHandler handler, ActionCallback callback, Object source) {
    changeBusyCount(1);
    Future<?> future = myExecutor.submit(() -> {
      try {
        execute(queryString, maxRecord, handler);
        callback.setDone();
      }
      catch (Throwable e) {
        handler.handleError(e, source);
        if (myOutputHandler != null) myOutputHandler.error(e.getMessage(), e);
        callback.setRejected();
      }
      finally {
        changeBusyCount(-1);
      }
    });
    synchronized (myRequests) {
      myRequests.add(future);
    }
    return future;
  }

  private void changeBusyCount(int delta) {
    int count = myBusyCount.addAndGet(delta);
    if (myOutputHandler instanceof OutputHandler.Ex) ((OutputHandler.Ex)myOutputHandler).updatePendingRequests(count);
  }

  private void execute(String query, int maxRecord, TabularDataHandler handler) throws Exception {
    try (Statement statement = getConnection().createStatement()) {
      myStatement = statement;
      boolean isResultSet = statement.execute(query);
      for (int index = 1; ; index++) {
        if (isResultSet) {
          if (handler.beforeSetColumns(index)) {
            try (ResultSet resultSet = statement.getResultSet()) {
              readResultSet(query, resultSet, maxRecord, handler);
            }
          }
        }
        else {
          int count = statement.getUpdateCount();
          if (count == -1) break;
          print(count + " row(s) affected");
        }
        isResultSet = statement.getMoreResults();
      }
    }
    finally {
      myStatement = null;
    }
  }

  private void readResultSet(String query, ResultSet resultSet, int maxRecord, TabularDataHandler handler) throws SQLException {
    int pageSize = handler.getPageSize();
    int last = maxRecord > 0 ? maxRecord : Integer.MAX_VALUE;
    int first = maxRecord > 0 && pageSize > 0 ? Math.max(1, maxRecord - pageSize + 1) : 1;
    ResultSetMetaData metaData = resultSet.getMetaData();
    TabularDataHandler.Column[] columns = new TabularDataHandler.Column[metaData.getColumnCount()];
    for (int i = 0; i < columns.length; i++) {
      columns[i] = new TabularDataHandler.Column(i, metaData.getColumnLabel(i + 1), metaData.getColumnClassName(i + 1), metaData.getScale(i + 1),
                                                  metaData.getColumnType(i + 1), metaData.isNullable(i + 1) != ResultSetMetaData.columnNoNulls);
    }
    handler.setColumns(query, columns, first);
    List<TabularDataHandler.Row> rows = new ArrayList<>();
    int total = 0;
    while (resultSet.next()) {
      total++;
      if (total < first || total > last) continue;
      Object[] values = new Object[columns.length];
      for (int i = 0; i < values.length; i++) values[i] = resultSet.getObject(i + 1);
      rows.add(new TabularDataHandler.Row(total, values));
    }
    handler.addRows(rows);
    handler.afterLastRowAdded(total);
    print(rows.size() + " rows retrieved starting from " + first);
  }

  private void print(String message) {
    if (myOutputHandler != null) myOutputHandler.print(message);
  }

  private synchronized Connection getConnection() throws Exception {
    if (myConnection == null || myConnection.isClosed()) {
      Driver driver = (Driver)Class.forName(myDataSource.getDriverClass()).getDeclaredConstructor().newInstance();
      Properties info = new Properties();
      if (myDataSource.getUsername() != null) info.setProperty("user", myDataSource.getUsername());
      if (myDataSource.getPassword() != null) info.setProperty("password", myDataSource.getPassword());
      Connection connection = driver.connect(myDataSource.getUrl(), info);
      if (connection == null) throw new SQLException("The driver " + myDataSource.getDriverClass() + " does not take " + myDataSource.getUrl());
      myDataSource.setDatabaseProductVersion(connection.getMetaData().getDatabaseProductVersion());
      myConnection = connection;
    }
    return myConnection;
  }

  /** Cancels the queued requests and the running statement; false when the statement could not be cancelled. */
  public boolean cancelPendingRequests() {
    synchronized (myRequests) {
      for (Future<?> future : myRequests) future.cancel(false);
      myRequests.clear();
    }
    Statement statement = myStatement;
    try {
      if (statement != null) statement.cancel();
      return true;
    }
    catch (SQLException e) {
      return false;
    }
  }

  /** Closes the connection; the next request opens a new one. */
  public synchronized void terminate() {
    Connection connection = myConnection;
    myConnection = null;
    try {
      if (connection != null) connection.close();
    }
    catch (SQLException ignored) {
    }
  }

  @Override
  public void dispose() {
    myExecutor.shutdownNow();
    terminate();
  }
}
