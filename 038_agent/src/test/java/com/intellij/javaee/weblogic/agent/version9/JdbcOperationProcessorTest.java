/*
 * Checks JdbcOperationProcessor with getConnection overridden. An operation's result is returned
 * and its connection is closed whether the operation succeeds or throws. Connection failures
 * become handler messages that differ by failure kind, and a ProcessCanceledException propagates
 * to the caller instead of being reported.
 */
package com.intellij.javaee.weblogic.agent.version9;

import com.intellij.javaee.dataSource.ErrorHandler;
import com.intellij.javaee.dataSource.JdbcOperation;
import com.intellij.javaee.dataSource.ServerInstance;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.project.Project;
import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** A JDBC operation runs on the data source's connection, which is closed after; failures go to the error handler. */
class JdbcOperationProcessorTest {
  private final List<String> myErrors = new ArrayList<>();
  /**
   * Records each report as the message, a space, then the throwable's message. A null throwable
   * leaves a trailing space, as in "wrong.driver.specified ".
   */
  private final ErrorHandler myHandler = (message, t) -> myErrors.add(message + " " + (t == null ? "" : t.getMessage()));

  /**
   * getConnection throws the given failure when there is one, otherwise returns the given
   * connection, which may be null.
   */
  private static JdbcOperationProcessor connectingWith(Connection connection, Exception failure) {
    return new JdbcOperationProcessor() {
      protected Connection getConnection(Project project, ServerInstance serverInstance) throws Exception {
        if (failure != null) throw failure;
        return connection;
      }
    };
  }

  private <T> T run(JdbcOperationProcessor processor, JdbcOperation<T> operation) {
    // Only the handler and the operation vary between calls; the other arguments are fixed.
    return processor.processOperation("shopDS", null, null, null, myHandler, operation);
  }

  @Test
  void runsOnTheConnectionAndClosesIt() throws Exception {
    Connection connection = DriverManager.getConnection("jdbc:h2:mem:processor");
    assertEquals("H2", run(connectingWith(connection, null), (c, indicator) -> c.getMetaData().getDatabaseProductName()));
    assertTrue(connection.isClosed());
    assertEquals(List.of(), myErrors);

    Connection failing = DriverManager.getConnection("jdbc:h2:mem:processor");
    // The query fails inside the operation, so the processor answers null, still closes the
    // connection and reports once.
    assertNull(run(connectingWith(failing, null), (c, indicator) -> c.createStatement().executeQuery("SELECT * FROM NO_TABLE")));
    assertTrue(failing.isClosed());
    assertEquals(1, myErrors.size());
    // The reported message was null, so the text starts with "null" followed by H2's exception
    // text.
    assertTrue(myErrors.get(0).startsWith("null Table \"NO_TABLE\" not found"), myErrors.get(0));
  }

  @Test
  void connectionFailuresAreReportedByKind() {
    // A null connection, an SQLException and a ClassNotFoundException each give their own message.
    // Only the SQLException's text is appended; the other two end in a bare space.
    run(connectingWith(null, null), (c, indicator) -> "never");
    run(connectingWith(null, new SQLException("refused")), (c, indicator) -> "never");
    run(connectingWith(null, new ClassNotFoundException("org.Driver")), (c, indicator) -> "never");
    assertEquals(List.of("wrong.driver.specified ", "message.text.cant.establish.connection.to refused", "message.driver.class.not.found.text "), myErrors);
    assertThrows(ProcessCanceledException.class, () -> run(connectingWith(null, new ProcessCanceledException()), (c, indicator) -> "never"));
  }
}
