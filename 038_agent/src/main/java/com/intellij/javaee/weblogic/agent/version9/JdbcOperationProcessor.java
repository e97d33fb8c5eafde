/*
 * Runs one JdbcOperation on a connection supplied by the subclass's getConnection and returns its
 * result, or null on any failure. Each failure is sent to the ErrorHandler as a localized message
 * and/or the throwable, instead of being thrown. The only exception allowed to escape is
 * ProcessCanceledException, so cancellation still reaches the caller. Once getConnection has
 * returned, the connection is released through releaseConnection whether the operation succeeds or
 * fails.
 */
package com.intellij.javaee.weblogic.agent.version9;

import com.intellij.javaee.dataSource.ErrorHandler;
import com.intellij.javaee.dataSource.JdbcOperation;
import com.intellij.javaee.dataSource.ServerInstance;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.DatabaseMessages;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.concurrent.ExecutionException;

import org.jetbrains.annotations.Nullable;

public abstract class JdbcOperationProcessor {
  public <T> T processOperation(final String dsName, final ProgressIndicator progressIndicator, final Project project,
                                final ServerInstance serverInstance, final ErrorHandler errorHandler, final JdbcOperation<T> jdbcOperation) {
    // The inner try covers the operation and its release; the outer catches cover mainly failures
    // of getConnection itself.
    Connection connection = null;
    try {
      connection = getConnection(project, serverInstance);
      try {
        // A null connection is reported as a wrong driver. The finally block still runs
        // releaseConnection, which skips null.
        if (connection == null) {
          errorHandler.addError(DatabaseMessages.message("wrong.driver.specified"), null);
          return null;
        }
        return jdbcOperation.perform(connection, progressIndicator);
      }
      catch (ProcessCanceledException e) {
        throw e;
      }
      catch (Exception e) {
        errorHandler.addError(null, e);
      }
      catch (Throwable e) {
        errorHandler.addError(null, e);
      }
      finally {
        releaseConnection(connection, errorHandler);
      }
    }
    catch (SQLException e) {
      errorHandler.addError(DatabaseMessages.message("message.text.cant.establish.connection.to", dsName), e);
    }
    catch (ClassNotFoundException e) {
      errorHandler.addError(DatabaseMessages.message("message.driver.class.not.found.text", e.getMessage()), null);

    }
    catch (ProcessCanceledException e) {
      throw e;
    }
    catch (ExecutionException e) {
      // Only the exception's message is shown here, and the throwable itself is not attached.
      errorHandler.addError(DatabaseMessages.message("message.text.cant.establish.connection.because.of.error", dsName, e.getMessage()), null);
    }
    catch (UnsatisfiedLinkError e) {/*ex for JDBC DRIVER throws this exception if some native libraries are missed*/
      errorHandler.addError(DatabaseMessages.message("message.text.native.library.cannot.be.loaded", e.getMessage()), e);
    }
    catch (Throwable e) {
      errorHandler.addError(null, e);
    }
    return null;
  }

  /**
   * Exceptions from close are swallowed in releaseConnectionDefault, so what reaches errorHandler
   * here is errors only, such as an Error thrown by close.
   */
  private static void releaseConnection(@Nullable final Connection connection, final ErrorHandler errorHandler) {
    try {
      releaseConnectionDefault(connection);
    }
    catch (Throwable e) {
      errorHandler.addError(null, e);
    }
  }

  private static void releaseConnectionDefault(@Nullable final Connection connection) {
    try {
      if (connection != null) {
        connection.close();
      }
    }
    catch (Exception ignored) {
    }
  }

  @Nullable
  protected abstract Connection getConnection(final Project project, final ServerInstance serverInstance) throws Exception;
}
