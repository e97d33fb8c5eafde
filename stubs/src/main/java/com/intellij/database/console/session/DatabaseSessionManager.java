// Stand-in for the database plug-in's sessions: a session's connection is the data source's JDBC connection, open until released.
package com.intellij.database.console.session;

import com.intellij.database.dataSource.DatabaseConnection;
import com.intellij.database.dataSource.DatabaseConnectionManager;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dataSource.connection.DatabaseDepartment;
import com.intellij.database.util.GuardedRef;
import com.intellij.database.util.SearchPath;
import com.intellij.openapi.project.Project;

/**
 * facade keeps only the project and data source and ignores the rest. connect opens a JDBC
 * connection and registers it as active, and closing the returned reference unregisters and
 * releases it.
 */
public final class DatabaseSessionManager {
  private DatabaseSessionManager() {
  }

  public static Facade facade(Project project, LocalDataSource dataSource, Object credentials, SearchPath searchPath, boolean newSession,
                              Object session, DatabaseDepartment department) {
    return new Facade(project, dataSource);
  }

  public static class Facade {
    private final Project myProject;
    private final LocalDataSource myDataSource;

    Facade(Project project, LocalDataSource dataSource) {
      myProject = project;
      myDataSource = dataSource;
    }

    /** Opens the connection; it counts as active until its reference is closed. */
    public GuardedRef<DatabaseConnection> connect() throws Exception {
      java.sql.Connection jdbc = myDataSource.getConnection(myProject);
      DatabaseConnection connection = new DatabaseConnection(myDataSource, jdbc);
      DatabaseConnectionManager.getInstance().getActiveConnections().add(connection);
      return new GuardedRef<>(connection, () -> {
        DatabaseConnectionManager.getInstance().getActiveConnections().remove(connection);
        myDataSource.releaseConnection(myProject, jdbc);
      });
    }
  }
}
