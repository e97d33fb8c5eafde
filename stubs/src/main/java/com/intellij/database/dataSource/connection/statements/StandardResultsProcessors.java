// Stand-in for the database plug-in's handlers of a statement's results: the first or every result set, read or transformed.
package com.intellij.database.dataSource.connection.statements;

import com.intellij.database.remote.jdbc.RemoteResultSet;
import com.intellij.util.ThrowableConsumer;
import com.intellij.util.ThrowableConvertor;

import java.sql.Statement;

public final class StandardResultsProcessors {
  private StandardResultsProcessors() {
  }

  public interface Processor<R> {
    R process(Statement statement, boolean hasResults) throws Exception;
  }

  /** The first result set, to the consumer. */
  public static Processor<Void> results(ThrowableConsumer<RemoteResultSet, Exception> consumer) {
    return throwableResultsTransformer(rs -> {
      consumer.consume(rs);
      return null;
    }, null);
  }

  /** Every result set of the statement, in turn, to the consumer. */
  public static Processor<Void> allResults(ThrowableConsumer<RemoteResultSet, Exception> consumer) {
    return (statement, hasResults) -> {
      for (boolean more = hasResults; more || statement.getUpdateCount() != -1; more = statement.getMoreResults()) {
        if (more) consumer.consume(new RemoteResultSet(statement.getResultSet()));
      }
      return null;
    };
  }

  public static <R> Processor<R> throwableResultsTransformer(ThrowableConvertor<RemoteResultSet, R, Exception> convertor) {
    return throwableResultsTransformer(convertor, null);
  }

  /** The first result set, transformed; the default when the statement gives none. */
  public static <R> Processor<R> throwableResultsTransformer(ThrowableConvertor<RemoteResultSet, R, Exception> convertor, R byDefault) {
    return (statement, hasResults) -> hasResults ? convertor.convert(new RemoteResultSet(statement.getResultSet())) : byDefault;
  }
}
