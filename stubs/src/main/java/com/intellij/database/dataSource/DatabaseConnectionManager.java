// Stand-in for the database plug-in's registry of open connections: the connections the session stand-in opened and not yet closed.
package com.intellij.database.dataSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DatabaseConnectionManager {
  private static final DatabaseConnectionManager ourInstance = new DatabaseConnectionManager();
  private final List<DatabaseConnection> myConnections = new CopyOnWriteArrayList<>();

  public static DatabaseConnectionManager getInstance() {
    return ourInstance;
  }

  public List<DatabaseConnection> getActiveConnections() {
    return myConnections;
  }
}
