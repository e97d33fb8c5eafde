// Stand-in for the database plug-in's statement runner of a connection: runs the statement over JDBC and hands its results to the processor.
package com.intellij.database.dataSource.connection.statements;

import com.intellij.database.dataSource.DatabaseConnection;

import java.sql.SQLException;
import java.sql.Statement;

public final class SmartStatements {
  private final DatabaseConnection myConnection;

  private SmartStatements(DatabaseConnection connection) {
    myConnection = connection;
  }

  public static SmartStatements poweredBy(DatabaseConnection connection) {
    return new SmartStatements(connection);
  }

  public SmartStatements simple() {
    return this;
  }

  public SmartStatements noisy() {
    return this;
  }

  public <R> R execute(String query, StandardResultsProcessors.Processor<R> processor) throws SQLException {
    return execute(query, StandardExecutionMode.QUERY, processor);
  }

  /** Runs the query; a failure of the processor comes back as an SQLException. */
  public <R> R execute(String query, StandardExecutionMode mode, StandardResultsProcessors.Processor<R> processor) throws SQLException {
    try (Statement statement = myConnection.getRemoteConnection().getJdbcConnection().createStatement()) {
      boolean hasResults = statement.execute(query);
      return processor.process(statement, hasResults);
    }
    catch (SQLException e) {
      throw e;
    }
    catch (Exception e) {
      throw new SQLException(e);
    }
  }

  /** Runs the statement for its effect alone: results are not read. */
  public SmartStatements barren() {
    return this;
  }

  public void execute(String statement) throws SQLException {
    execute(statement, StandardExecutionMode.QUERY, (st, hasResults) -> null);
  }
}
