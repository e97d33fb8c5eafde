// Stand-in for the persistence plug-in's JDBC engine: runs a grid's queries over JDBC with the data source's driver class, URL and account,
// one at a time on its own thread, handing the handler the columns and one page of rows (from the start row, or the page before it) and
// the count of all rows, settling the request's callback on the event thread, and telling the output handler (on its thread) of each request as it starts (+1) and ends (-1).
package com.intellij.persistence.database.console;

import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.persistence.run.OutputHandler;
import com.intellij.persistence.run.TabularDataAccessor;
import com.intellij.persistence.run.TabularDataHandler;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class JdbcEngine implements TabularDataAccessor, Disposable {
  private final Project myProject;
  private final LocalDataSource myDataSource;
  private final ExecutorService myExecutor = Executors.newSingleThreadExecutor(r -> {
    Thread thread = new Thread(r, "JdbcEngine");
    thread.setDaemon(true);
    return thread;
  });
  private volatile OutputHandler myOutputHandler;
  private Connection myConnection;

  /** The console is the one the engine serves; none for a table editor. */
  public JdbcEngine(Project project, LocalDataSource dataSource, Object console) {
    myProject = project;
    myDataSource = dataSource;
  }

  public Project getProject() {
    return myProject;
  }

  public void setOutputHandler(OutputHandler outputHandler) {
    myOutputHandler = outputHandler;
  }

  @Override
  public OutputHandler getOutputHandler() {
    return myOutputHandler;
  }

  @Override
  public Future<?> loadData(String query, int start, boolean forward, TabularDataHandler handler, ActionCallback callback) {
    int pageSize = handler.getPageSize();
    int first = Math.max(forward ? start : start - pageSize, 1);
    return myExecutor.submit(() -> {
      pending(1);
      try (Statement statement = getConnection().createStatement()) {
        if (statement.execute(query)) {
          try (ResultSet resultSet = statement.getResultSet()) {
            read(query, resultSet, first, pageSize, handler);
          }
        }
        else if (myOutputHandler != null) {
          myOutputHandler.print(statement.getUpdateCount() + " row(s) affected");
        }
        javax.swing.SwingUtilities.invokeLater(callback::setDone);
      }
      catch (Exception e) {
        if (myOutputHandler != null) myOutputHandler.error(e.getMessage(), e);
        javax.swing.SwingUtilities.invokeLater(callback::setRejected);
      }
      finally {
        pending(-1);
      }
    });
  }

  private void pending(int delta) {
    if (myOutputHandler instanceof OutputHandler.Ex) ((OutputHandler.Ex)myOutputHandler).updatePendingRequests(delta);
  }

  private static void read(String query, ResultSet resultSet, int first, int pageSize, TabularDataHandler handler) throws Exception {
    ResultSetMetaData metaData = resultSet.getMetaData();
    TabularDataHandler.Column[] columns = new TabularDataHandler.Column[metaData.getColumnCount()];
    for (int i = 0; i < columns.length; i++) {
      columns[i] = new TabularDataHandler.Column(i, metaData.getColumnLabel(i + 1), metaData.getColumnType(i + 1), metaData.getColumnTypeName(i + 1),
                                                  metaData.getColumnClassName(i + 1));
    }
    if (!handler.beforeSetColumns(1)) return;
    handler.setColumns(query, columns, first);
    List<TabularDataHandler.Row> rows = new ArrayList<>();
    int total = 0;
    while (resultSet.next()) {
      total++;
      if (total < first || pageSize > 0 && total >= first + pageSize) continue;
      Object[] values = new Object[columns.length];
      for (int i = 0; i < values.length; i++) values[i] = handler.convertObject(resultSet.getObject(i + 1), columns[i]);
      rows.add(new TabularDataHandler.Row(total, values));
    }
    handler.addRows(rows);
    handler.afterLastRowAdded(total);
  }

  private synchronized Connection getConnection() throws Exception {
    if (myConnection == null) {
      Driver driver = (Driver)Class.forName(myDataSource.getDriverClass()).getDeclaredConstructor().newInstance();
      Properties info = new Properties();
      if (myDataSource.getUsername() != null) info.setProperty("user", myDataSource.getUsername());
      if (myDataSource.getPassword() != null) info.setProperty("password", myDataSource.getPassword());
      myConnection = driver.connect(myDataSource.getUrl(), info);
      if (myConnection == null) throw new java.sql.SQLException("The driver " + myDataSource.getDriverClass() + " does not take " + myDataSource.getUrl());
    }
    return myConnection;
  }

  @Override
  public synchronized void dispose() {
    myExecutor.shutdownNow();
    try {
      if (myConnection != null) myConnection.close();
    }
    catch (java.sql.SQLException ignored) {
    }
  }
}
