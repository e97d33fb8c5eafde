package com.intellij.database.access;

import com.intellij.database.dataSource.DatabaseConnection;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.psi.DbDataSourceElement;
import com.intellij.database.psi.DbElement;
import com.intellij.openapi.project.Project;
import com.intellij.util.ThrowableConsumer;

import java.sql.SQLException;

/** A connection to the JDBC data source of a database element, opened when first asked for and released after the work it is given. */
public class ConnectionProvider {
  private final Project myProject;
  private final LocalDataSource myDataSource;
  private DatabaseConnection myConnection;
  private Exception myLastException;

  private ConnectionProvider(Project project, LocalDataSource dataSource) {
    myProject = project;
    myDataSource = dataSource;
  }

  public DatabaseConnection getConnection() throws Exception {
    if (myConnection == null) myConnection = new DatabaseConnection(myDataSource, myDataSource.getConnection(myProject));
    return myConnection;
  }

  /** Opens the connection where it is not open; false when that fails, the failure kept as the last exception. */
  public boolean acquire() {
    try {
      if (myDataSource == null) throw new SQLException("no JDBC data source");
      getConnection();
      return true;
    }
    catch (Exception e) {
      myLastException = e;
      return false;
    }
  }

  public Exception getLastException() {
    return myLastException;
  }

  /** Gives the open connection back to its data source. */
  public void release() {
    if (myConnection == null) return;
    myDataSource.releaseConnection(myProject, myConnection.getRemoteConnection().getJdbcConnection());
    myConnection = null;
  }

  /** A provider for the element's JDBC data source, for the department's work; for another data source one that never connects. */
  public static ConnectionProvider forElement(DbElement element, com.intellij.database.dataSource.connection.DatabaseDepartment department) {
    Object dataSource = element.getDataSource().getDelegate();
    return new ConnectionProvider(element.getProject(), dataSource instanceof LocalDataSource ? (LocalDataSource)dataSource : null);
  }

  /** Runs the work with a provider for the element's data source; one that is no JDBC data source fails. */
  public static void runWithProvider(DbElement element, ThrowableConsumer<ConnectionProvider, Exception> work) throws Exception {
    DbDataSourceElement dataSource = element.getDataSource();
    if (!(dataSource.getDelegate() instanceof LocalDataSource)) throw new SQLException(dataSource.getName() + " is no JDBC data source");
    ConnectionProvider provider = new ConnectionProvider(element.getProject(), (LocalDataSource)dataSource.getDelegate());
    try {
      work.consume(provider);
    }
    finally {
      provider.release();
    }
  }
}
