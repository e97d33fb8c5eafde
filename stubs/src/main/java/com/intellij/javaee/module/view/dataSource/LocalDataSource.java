// Stand-in for the Java EE plug-in's connection data source: its name, JDBC driver class, URL and account as given; the database dialect its URL names.
package com.intellij.javaee.module.view.dataSource;

import com.intellij.javaee.dataSource.DataSource;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.dialects.Db2Dialect;
import com.intellij.persistence.database.dialects.GenericDialect;
import com.intellij.persistence.database.dialects.MysqlDialect;
import com.intellij.persistence.database.dialects.OracleDialect;
import com.intellij.persistence.database.dialects.PostgresqlDialect;

public class LocalDataSource implements DataSource {
  private final String myName;
  private final String myDriverClass;
  private final String myUrl;
  private final String myUsername;
  private final String myPassword;

  public LocalDataSource(String name, String driverClass, String url, String username, String password) {
    myName = name;
    myDriverClass = driverClass;
    myUrl = url;
    myUsername = username;
    myPassword = password;
  }

  @Override
  public String getName() {
    return myName;
  }

  public String getDriverClass() {
    return myDriverClass;
  }

  public String getUrl() {
    return myUrl;
  }

  public String getUsername() {
    return myUsername;
  }

  public String getPassword() {
    return myPassword;
  }

  public String getDefaultSchemas() {
    return null;
  }

  /** The dialect of the server the JDBC URL names (jdbc:mysql:, jdbc:oracle:, jdbc:db2:, jdbc:postgresql:), else the generic one. */
  public DatabaseDialect getDatabaseDialect() {
    String url = myUrl == null ? "" : myUrl;
    if (url.startsWith("jdbc:mysql:")) return MysqlDialect.INSTANCE;
    if (url.startsWith("jdbc:oracle:")) return OracleDialect.INSTANCE;
    if (url.startsWith("jdbc:db2:")) return Db2Dialect.INSTANCE;
    if (url.startsWith("jdbc:postgresql:")) return PostgresqlDialect.INSTANCE;
    return GenericDialect.INSTANCE;
  }
}
