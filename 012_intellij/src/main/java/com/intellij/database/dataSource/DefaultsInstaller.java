/*
 * Chooses and stores a data source's default schemas through three calls chained in order: load
 * the server's schema names, pick the defaults from them, then save.
 */
package com.intellij.database.dataSource;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** Picks a new data source's default schemas on its first sync: the user's own schema, else the current catalog. */
class DefaultsInstaller {
  private final LocalDataSource myDataSource;
  private final List<String> mySchemaNames = new ArrayList<String>();
  private final List<String> myDefaults = new ArrayList<String>();

  DefaultsInstaller(LocalDataSource dataSource) {
    myDataSource = dataSource;
  }

  /**
   * Reads the first column of the metadata's schema listing and closes the result set even when
   * reading fails; names add to those of earlier calls.
   */
  DefaultsInstaller loadSchemaNames(Connection connection) throws SQLException {
    ResultSet rs = connection.getMetaData().getSchemas();
    try {
      while (rs.next()) mySchemaNames.add(rs.getString(1));
    }
    finally {
      rs.close();
    }
    return this;
  }

  DefaultsInstaller setupDefaults(String catalog, String user) {
    for (String name : mySchemaNames) {
      // Case-insensitive: with schemas SCOTT and scott and user Scott, both are kept; a null user
      // matches none.
      if (name.equalsIgnoreCase(user)) myDefaults.add(name);
    }
    if (myDefaults.isEmpty() && catalog != null) myDefaults.add(catalog);
    return this;
  }

  void saveSchemas() {
    // Joined with commas, e.g. "A,B"; with no defaults the data source's setting is left as it
    // was.
    if (!myDefaults.isEmpty()) myDataSource.setDefaultSchemas(String.join(",", myDefaults));
  }
}
