package com.intellij.database.console;

import com.intellij.database.DataBus;
import com.intellij.database.SimpleRequestBroker;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.datagrid.DataConsumer;
import com.intellij.database.datagrid.DataRequest;
import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.run.ConsoleRunConfiguration;
import com.intellij.database.run.OutputHandler;
import com.intellij.database.run.TabularDataAccessor;
import com.intellij.database.run.TabularDataHandler;
import com.intellij.database.util.DbImplUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.util.PathUtil;
import com.intellij.util.ui.classpath.SimpleClasspathElement;

import com.intellij.database.DatabaseFamilyId;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Runs the requests of a data bus over JDBC, one at a time on the engine's thread: statements of a console or grid
 * through the data source's connection, made by the driver of its JDBC process ({@link JdbcDriverManager}); result sets go
 * to the bus's consumers, update counts, output and errors to its auditors. 055's grid asks through {@link #loadData},
 * connecting in this process with the driver of the data source's driver files.
 */
public class JdbcEngine extends AbstractEngine implements TabularDataAccessor {
  private final LocalDataSource myDataSource;
  @Nullable private final ConsoleRunConfiguration myConfiguration;
  private final boolean myInProcess;
  private final AtomicInteger myBusyCount = new AtomicInteger();
  private volatile OutputHandler myOutputHandler;
  private volatile Connection myConnection;
  private volatile Statement myStatement;
  private java.net.URLClassLoader myDriverLoader;

  public JdbcEngine(@NotNull Project project,
                    @NotNull DataBus.Producing messageBus,
                    @NotNull LocalDataSource dataSource,
                    @Nullable ConsoleRunConfiguration configuration) {
    this(project, messageBus, dataSource, configuration, false);
  }

  /** The console is the one the engine serves; none for a table editor. */
  public JdbcEngine(Project project, LocalDataSource dataSource, Object console) {
    this(project, SimpleRequestBroker.newInstance(project, dataSource.getName()), dataSource, null, true);
  }

  private JdbcEngine(Project project, DataBus.Producing messageBus, LocalDataSource dataSource, ConsoleRunConfiguration configuration,
                     boolean inProcess) {
    super(project, messageBus);
    myDataSource = dataSource;
    myConfiguration = configuration;
    myInProcess = inProcess;
  }

  public LocalDataSource getDataSource() {
    return myDataSource;
  }

  /** The open connection, if any. */
  @Nullable
  public Connection getCurrentConnection() {
    return myConnection;
  }

  /** The connection, opened if there is none; null when it can't be opened. */
  @Nullable
  public Connection getConnectionSafe() {
    try {
      return getConnection();
    }
    catch (Exception e) {
      return null;
    }
  }

  /** The dialect of the data source's server. */
  @NotNull
  public DatabaseDialectEx detectDatabaseDialect() {
    return DbImplUtil.getDatabaseDialect(myDataSource);
  }

  @NotNull
  @Override
  protected DataRequest.Context createRequestContext(@NotNull DataRequest request) {
    return new DataRequest.Context(request, this, request.txMarker, getDataAuditor());
  }

  @Override
  public void visitQueryRequest(final DataRequest.QueryRequest r) {
    submitRequest(r, () -> runRequest(r, context -> execute(context, r.query, r.constraints)));
  }

  @Override
  public void visitRawRequest(final DataRequest.RawRequest r) {
    submitRequest(r, () -> runRequest(r, context -> r.processRaw(context, getConnection(context.txMarker))));
  }

  /** Runs the DML statements of a grid's changes (one kind of them, or several such requests in turn) as it runs queries. */
  @Override
  public void visitRequest(DataRequest r) {
    if (r instanceof DataRequest.DmlRequest || r instanceof DataRequest.CompositeRequest) {
      submitRequest(r, () -> runRequest(r, context -> executeDml(context, r)));
    }
    else {
      super.visitRequest(r);
    }
  }

  /** The statements go in as one: in auto-commit mode in a transaction of their own, which a refusal of any rolls back. */
  private void executeDml(DataRequest.Context context, DataRequest r) throws Exception {
    Connection connection = getConnection(context.txMarker);
    boolean autoCommit = connection.getAutoCommit();
    connection.setAutoCommit(false);
    try {
      executeDml(context, r, connection);
      if (autoCommit) connection.commit();
    }
    catch (Exception e) {
      if (autoCommit) connection.rollback();
      throw e;
    }
    finally {
      connection.setAutoCommit(autoCommit);
    }
  }

  /** A statement a row, its values as parameters; the auditors get each statement's update count. */
  private void executeDml(DataRequest.Context context, DataRequest r, Connection connection) throws Exception {
    if (r instanceof DataRequest.CompositeRequest) {
      for (DataRequest request : ((DataRequest.CompositeRequest)r).requests) executeDml(context, request, connection);
      return;
    }
    DataRequest.DmlRequest dml = (DataRequest.DmlRequest)r;
    for (com.intellij.database.datagrid.mutating.RowMutation row : dml.context.rows) {
      List<Object> parameters = new ArrayList<Object>();
      String sql = StatementPrinter.print(dml.operation, dml.context, row, parameters);
      try (java.sql.PreparedStatement statement = connection.prepareStatement(sql)) {
        for (int i = 0; i < parameters.size(); i++) statement.setObject(i + 1, parameters.get(i));
        getDataAuditor().updateCountReceived(context, statement.executeUpdate());
      }
    }
  }

  /** Tells the request and the auditors the work starts, does it, and tells them of its failure before they hear it has finished. */
  private boolean runRequest(DataRequest r, Work work) {
    DataRequest.Context context = getRequestContext();
    getDataAuditor().requestStarted(context);
    r.onStarted(context);
    try {
      work.run(context);
      return true;
    }
    catch (Exception e) {
      context.reportException(e, null);
      return false;
    }
    finally {
      getDataAuditor().requestFinished(context);
      r.onFinished();
    }
  }

  private interface Work {
    void run(DataRequest.Context context) throws Exception;
  }

  private void execute(DataRequest.Context context, String query, DataRequest.Constraints constraints) throws Exception {
    DataConsumer consumer = getDataConsumer();
    Statement statement = getConnection(context.txMarker).createStatement();
    myStatement = statement;
    try {
      boolean isResultSet = statement.execute(query);
      for (int index = 1; ; index++) {
        if (isResultSet) {
          ResultSet resultSet = statement.getResultSet();
          try {
            if (constraints.resultSetIndex == 0 || constraints.resultSetIndex == index) {
              readResultSet(context, index, resultSet, constraints, consumer);
            }
          }
          finally {
            resultSet.close();
          }
        }
        else {
          int count = statement.getUpdateCount();
          if (count == -1) break;
          getDataAuditor().updateCountReceived(context, count);
          getDataAuditor().print(context, count + " row(s) affected");
        }
        isResultSet = statement.getMoreResults();
      }
    }
    finally {
      myStatement = null;
      statement.close();
    }
  }

  /** Hands on the rows of the constraints' page (all from the offset when its size is negative) and the count of all rows. */
  private void readResultSet(DataRequest.Context context, int index, ResultSet resultSet, DataRequest.Constraints constraints,
                             DataConsumer consumer) throws SQLException {
    int first = constraints.offset + 1;
    int last = constraints.pageSize < 0 ? Integer.MAX_VALUE : constraints.offset + constraints.pageSize;
    TabularDataHandler.Column[] columns = getColumns(resultSet.getMetaData());
    consumer.setColumns(context, index, columns, first);
    List<TabularDataHandler.Row> rows = new ArrayList<TabularDataHandler.Row>();
    int total = readRows(resultSet, columns.length, first, last, rows);
    consumer.addRows(context, rows);
    consumer.afterLastRowAdded(context, total);
    getDataAuditor().print(context, rows.size() + " row(s) retrieved starting from " + first);
  }

  /** The columns of the result set. */
  public static TabularDataHandler.Column[] getColumnDescriptors(com.intellij.database.remote.jdbc.RemoteResultSet resultSet,
                                                                 com.intellij.database.Dbms dbms) throws SQLException {
    return getColumns(resultSet.getMetaData().getJdbcMetaData());
  }

  private static TabularDataHandler.Column[] getColumns(ResultSetMetaData metaData) throws SQLException {
    TabularDataHandler.Column[] columns = new TabularDataHandler.Column[metaData.getColumnCount()];
    for (int i = 0; i < columns.length; i++) {
      columns[i] = new TabularDataHandler.Column(i, metaData.getColumnLabel(i + 1), metaData.getColumnClassName(i + 1), metaData.getScale(i + 1),
                                                  metaData.getColumnType(i + 1), metaData.isNullable(i + 1) != ResultSetMetaData.columnNoNulls);
    }
    return columns;
  }

  /** Adds the rows numbered first to last to the list; returns the count of all rows. */
  private static int readRows(ResultSet resultSet, int columnCount, int first, int last, List<TabularDataHandler.Row> rows)
    throws SQLException {
    int total = 0;
    while (resultSet.next()) {
      total++;
      if (total < first || total > last) continue;
      rows.add(new TabularDataHandler.Row(total, getValues(resultSet, columnCount)));
    }
    return total;
  }

  private static Object[] getValues(ResultSet resultSet, int count) throws SQLException {
    Object[] values = new Object[count];
    for (int i = 0; i < count; i++) values[i] = resultSet.getObject(i + 1);
    return values;
  }

  /** The connection, opened through the data source's JDBC process when there is none, in the marker's commit mode. */
  private Connection getConnection(DataRequest.TxMarker txMarker) throws Exception {
    Connection connection = getConnection();
    if (txMarker == DataRequest.AUTO_COMMIT && !connection.getAutoCommit()) connection.setAutoCommit(true);
    if (txMarker == DataRequest.START_NEW && connection.getAutoCommit()) connection.setAutoCommit(false);
    return connection;
  }

  private synchronized Connection getConnection() throws Exception {
    if (myConnection == null || myConnection.isClosed()) {
      Connection connection;
      if (myInProcess) {
        // the driver class comes from the data source's driver files where this process's class path lacks it
        List<java.net.URL> files = new ArrayList<java.net.URL>();
        for (SimpleClasspathElement element : myDataSource.getClasspathElements()) {
          for (String url : element.getClassesRootUrls()) files.add(new java.io.File(PathUtil.toPresentableUrl(url)).toURI().toURL());
        }
        // one loader while the driver files stay the same; the loader of files since changed is closed
        if (myDriverLoader == null || !java.util.Arrays.asList(myDriverLoader.getURLs()).equals(files)) {
          if (myDriverLoader != null) myDriverLoader.close();
          myDriverLoader = new java.net.URLClassLoader(files.toArray(new java.net.URL[0]), JdbcEngine.class.getClassLoader());
        }
        ClassLoader loader = myDriverLoader;
        Driver driver = (Driver)Class.forName(myDataSource.getDriverClass(), true, loader).getDeclaredConstructor().newInstance();
        Properties info = new Properties();
        if (myDataSource.getUsername() != null) info.setProperty("user", myDataSource.getUsername());
        if (myDataSource.getPassword() != null) info.setProperty("password", myDataSource.getPassword());
        connection = driver.connect(myDataSource.getUrl(), info);
      }
      else {
        JdbcDriverManager driverManager = JdbcDriverManager.getDriverManager(getProject());
        connection = myDataSource.getConnection(driverManager, myConfiguration != null ? myConfiguration : driverManager.getDefaultRunConfiguration(myDataSource));
      }
      if (connection == null) throw new SQLException("The driver " + myDataSource.getDriverClass() + " does not take " + myDataSource.getUrl());
      myDataSource.setDatabaseProductVersion(connection.getMetaData().getDatabaseProductVersion());
      myConnection = connection;
    }
    return myConnection;
  }

  public void setOutputHandler(OutputHandler outputHandler) {
    myOutputHandler = outputHandler;
  }

  @Override
  public OutputHandler getOutputHandler() {
    return myOutputHandler;
  }

  /** Requests of {@link #loadData} queued or running. */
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
    return myExecutorService.submit(() -> {
      try {
        executeForHandler(queryString, maxRecord, handler);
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
  }

  private void changeBusyCount(int delta) {
    int count = myBusyCount.addAndGet(delta);
    if (myOutputHandler instanceof OutputHandler.Ex) ((OutputHandler.Ex)myOutputHandler).updatePendingRequests(count);
  }

  private void executeForHandler(String query, int maxRecord, TabularDataHandler handler) throws Exception {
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
    TabularDataHandler.Column[] columns = getColumns(resultSet.getMetaData());
    handler.setColumns(query, columns, first);
    List<TabularDataHandler.Row> rows = new ArrayList<>();
    int total = readRows(resultSet, columns.length, first, last, rows);
    handler.addRows(rows);
    handler.afterLastRowAdded(total);
    print(rows.size() + " rows retrieved starting from " + first);
  }

  private void print(String message) {
    if (myOutputHandler != null) myOutputHandler.print(message);
  }

  /** Drops the queued requests and cancels the running statement; false when the statement could not be cancelled. */
  @Override
  public boolean cancelPendingRequests() {
    super.cancelPendingRequests();
    Statement statement = myStatement;
    try {
      if (statement != null) statement.cancel();
      return true;
    }
    catch (SQLException e) {
      return false;
    }
  }

  /** Drops the requests and closes the connection; the next request opens a new one. */
  @Override
  public void terminate() {
    super.terminate();
    closeConnection();
  }

  private synchronized void closeConnection() {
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
    super.dispose();
    // the connection is closed after the requests queued before
    new Thread(() -> {
      try {
        myExecutorService.awaitTermination(1, java.util.concurrent.TimeUnit.MINUTES);
      }
      catch (InterruptedException ignored) {
      }
      closeConnection();
      // the driver files stay open until the engine is disposed
      synchronized (this) {
        try {
          if (myDriverLoader != null) myDriverLoader.close();
        }
        catch (java.io.IOException ignored) {
        }
      }
    }, "JdbcEngine dispose").start();
  }

  /** Prints the DML statements of a grid's pending changes as SQL text, a statement a row, for the user to read. */
  public static class StatementPrinter {
    private final java.util.Collection<StatementRecipe> myRecipes;

    public StatementPrinter(@NotNull java.util.Collection<StatementRecipe> recipes) {
      myRecipes = recipes;
    }

    @NotNull
    public String printAll(@Nullable com.intellij.database.Dbms dbms) {
      StringBuilder text = new StringBuilder();
      for (StatementRecipe recipe : myRecipes) {
        for (com.intellij.database.datagrid.mutating.RowMutation row : recipe.context.rows) {
          text.append(print(recipe.operation, recipe.context, row, null)).append(";\n");
        }
      }
      return text.toString();
    }

    /** The statement's text: its values as literals, or, where a parameter list is given, as parameters added to it. */
    static String print(com.intellij.database.datagrid.mutating.QueryData.Operation operation,
                        com.intellij.database.datagrid.mutating.DmlMutationContext context,
                        com.intellij.database.datagrid.mutating.RowMutation row, @Nullable java.util.List<Object> parameters) {
      String table = context.table.getName();
      java.util.List<String> names = new java.util.ArrayList<>();
      java.util.List<String> values = new java.util.ArrayList<>();
      for (com.intellij.database.datagrid.mutating.ColumnQueryData data : row.data) {
        names.add(data.column.name);
        // a deletion's values are not in its statement
        if (operation != com.intellij.database.datagrid.mutating.QueryData.Operation.DELETE) values.add(value(data.value, parameters));
      }
      switch (operation) {
        case INSERT:
          return "INSERT INTO " + table + " (" + String.join(", ", names) + ") VALUES (" + String.join(", ", values) + ")";
        case UPDATE:
          java.util.List<String> sets = new java.util.ArrayList<>();
          for (int i = 0; i < names.size(); i++) sets.add(names.get(i) + " = " + values.get(i));
          return "UPDATE " + table + " SET " + String.join(", ", sets) + " WHERE " + where(context, row, parameters);
        default:
          return "DELETE FROM " + table + " WHERE " + where(context, row, parameters);
      }
    }

    /** The row as it was loaded: each of its columns equal to its value, or null. */
    private static String where(com.intellij.database.datagrid.mutating.DmlMutationContext context,
                                com.intellij.database.datagrid.mutating.RowMutation row, @Nullable java.util.List<Object> parameters) {
      java.util.List<String> conditions = new java.util.ArrayList<>();
      for (TabularDataHandler.Column column : context.columns) {
        Object value = row.row.values[column.columnNum];
        conditions.add(column.name + (value == null ? " IS NULL" : " = " + value(value, parameters)));
      }
      return String.join(" AND ", conditions);
    }

    private static String value(@Nullable Object value, @Nullable java.util.List<Object> parameters) {
      if (parameters == null) return literal(value);
      parameters.add(value);
      return "?";
    }

    private static String literal(@Nullable Object value) {
      if (value == null) return "NULL";
      if (value instanceof Number || value instanceof Boolean) return value.toString();
      return "'" + value.toString().replace("'", "''") + "'";
    }

    /** The statements of one kind for the rows of a context. */
    public static class StatementRecipe {
      public final com.intellij.database.datagrid.mutating.QueryData.Operation operation;
      public final com.intellij.database.datagrid.mutating.DmlMutationContext context;

      public StatementRecipe(@NotNull com.intellij.database.datagrid.mutating.QueryData.Operation operation,
                             @NotNull com.intellij.database.datagrid.mutating.DmlMutationContext context) {
        this.operation = operation;
        this.context = context;
      }
    }
  }

  /** The text of a failure on the data source: its name, the SQL state and vendor code of an SQL failure, and the message. */
  public static String getErrorMessage(@NotNull Throwable e, @NotNull String dataSourceName, @NotNull DatabaseFamilyId family) {
    String message = e.getMessage() == null || e.getMessage().isEmpty() ? e.getClass().getName() : e.getMessage();
    String codes = e instanceof SQLException ? "[" + ((SQLException)e).getSQLState() + "][" + ((SQLException)e).getErrorCode() + "] " : "";
    return "[" + dataSourceName + "] " + codes + message;
  }
}
