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

  private ConnectionProvider(Project project, LocalDataSource dataSource) {
    myProject = project;
    myDataSource = dataSource;
  }

  public DatabaseConnection getConnection() throws Exception {
    if (myConnection == null) myConnection = new DatabaseConnection(myDataSource, myDataSource.getConnection(myProject));
    return myConnection;
  }

  /** Whether the connection may be used now: always, as the provider holds it for its work alone. */
  public boolean acquire() {
    return true;
  }

  /** The connection is released when the work ends. */
  public void release() {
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
      if (provider.myConnection != null) provider.myDataSource.releaseConnection(provider.myProject, provider.myConnection.getRemoteConnection().getJdbcConnection());
    }
  }
}
