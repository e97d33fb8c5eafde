/*
 * Drives JdbcEngine directly through a SimpleRequestBroker. Requests enter through the broker's
 * data producer, which the engine serves, and an auditor and a consumer on the same broker write
 * every event into one list in arrival order. Each request is awaited through its callback by run.
 * The checks cover update counts, a paged select, the database living only in the JDBC process,
 * and an error that reaches both the request and the auditor before the request finishes. The
 * engine is disposed and the driver released in finally.
 */
package com.intellij.database.console;

import com.intellij.database.SimpleRequestBroker;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.datagrid.DataAuditor;
import com.intellij.database.datagrid.DataConsumer;
import com.intellij.database.datagrid.DataRequest;
import com.intellij.idea.HostProject;
import com.intellij.openapi.util.Disposer;
import com.intellij.util.PathUtil;
import com.intellij.util.ui.classpath.SimpleClasspathElement;
import org.junit.jupiter.api.Test;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.*;

/** The console's engine runs a bus's requests over JDBC in the data source's JDBC process (H2 in memory there). */
class JdbcEngineTest {
  @Test
  void runsRequestsInTheJdbcProcessAndReportsErrorsBeforeTheRequestFinishes() throws Exception {
    // DB_CLOSE_DELAY=-1 keeps the in-memory database between connections. The URL is reused below
    // with IFEXISTS=TRUE, which makes H2 refuse to create a database, so connecting from this JVM
    // fails because the database exists only in the other process.
    String url = "jdbc:h2:mem:j1" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1";
    LocalDataSource dataSource = new LocalDataSource("h2", "org.h2.Driver", url, "sa", "");
    dataSource.setClasspathElements(List.of(new SimpleClasspathElement(List.of(PathUtil.getJarPathForClass(org.h2.Driver.class)))));
    SimpleRequestBroker broker = SimpleRequestBroker.newInstance(HostProject.getDefault(), "j1");
    // The engine is built on the broker before any listener is added; the null last argument is
    // left as it stands.
    JdbcEngine engine = new JdbcEngine(HostProject.getDefault(), broker, dataSource, null);
    List<String> events = new ArrayList<>();
    broker.addAuditor(new DataAuditor.Adapter() {
      @Override
      public void error(DataRequest.Context context, String message, Throwable th) {
        // Keeps only the message text before the first semicolon, so the recorded event does not
        // depend on the rest of H2's message; a message without ';' would make indexOf return -1
        // and substring throw.
        events.add("error " + message.substring(0, message.indexOf(';')));
      }

      @Override
      public void updateCountReceived(DataRequest.Context context, int updateCount) {
        events.add("updated " + updateCount);
      }
    });
    broker.addConsumer(new DataConsumer() {
      @Override
      public void setColumns(DataRequest.Context context, int resultSetIndex, Column[] columns, int firstRowNum) {
        // Records only the first two column names and the first row number.
        events.add("columns " + columns[0].name + "," + columns[1].name + " from " + firstRowNum);
      }

      @Override
      public void addRows(DataRequest.Context context, List<Row> rows) {
        // values[1] is the name column.
        for (Row row : rows) events.add("row " + row.rowNum + " " + row.values[1]);
      }

      @Override
      public void afterLastRowAdded(DataRequest.Context context, int total) {
        events.add("total " + total);
      }
    });
    // One empty owner serves every request in the test.
    DataRequest.Owner owner = new DataRequest.Owner() {};
    try {
      assertTrue(run(broker, query(owner, "create table city(id int primary key, name varchar(20))", DataRequest.newConstraints())));
      assertTrue(run(broker, query(owner, "insert into city values (1, 'Oslo'), (2, 'Rome'), (3, 'Lima')", DataRequest.newConstraints())));
      // the second page of two rows: its rows keep their numbers in the whole result, whose size still counts all
      assertTrue(run(broker, query(owner, "select id, name from city order by id", DataRequest.newConstraints(2, 2, 1))));
      // The create reports 0 and the insert 3, with no columns or rows. With three rows and pages
      // of two, the second page holds only Lima, numbered 3 in the whole result, while the total
      // still counts 3.
      assertEquals(List.of("updated 0", "updated 3", "columns ID,NAME from 3", "row 3 Lima", "total 3"), events);

      // the database lives in the JDBC process, not in this one
      assertThrows(SQLException.class, () -> DriverManager.getConnection(url + ";IFEXISTS=TRUE", "sa", ""));

      // Only the events of the failing request are kept from here on.
      events.clear();
      List<String> told = new ArrayList<>();
      // The overrides record the order in which the request itself hears of its failure.
      DataRequest failing = new DataRequest.QueryRequest(owner, DataRequest.AUTO_COMMIT, "select nme from city", DataRequest.newConstraints()) {
        @Override
        public void onError(String message, Throwable throwable) {
          told.add("error");
        }

        @Override
        public void onFinished() {
          told.add("finished");
        }
      };
      // A failed request rejects its callback, so run returns false.
      assertFalse(run(broker, failing));
      assertEquals(List.of("error", "finished"), told);
      // The auditor gets H2's message cut at the first semicolon.
      assertEquals(List.of("error Column \"NME\" not found"), events);
    }
    finally {
      // Both run even when an assertion fails, so the engine and the driver's JDBC process do not
      // outlive the test.
      Disposer.dispose(engine);
      dataSource.releaseDriver(HostProject.getDefault());
    }
  }

  private static DataRequest query(DataRequest.Owner owner, String sql, DataRequest.Constraints constraints) {
    // An anonymous subclass with no overrides, in auto-commit mode.
    return new DataRequest.QueryRequest(owner, DataRequest.AUTO_COMMIT, sql, constraints) {};
  }

  /**
   * Returns true when the request's callback is done and false when it is rejected; after one
   * minute without either, get throws TimeoutException out of the test.
   */
  private static boolean run(SimpleRequestBroker broker, DataRequest request) throws Exception {
    CompletableFuture<Boolean> result = new CompletableFuture<>();
    // The callbacks are attached before processing starts, so a request that completes at once is
    // still seen.
    request.getCallback().doWhenDone(() -> result.complete(true)).doWhenRejected(() -> result.complete(false));
    broker.getDataProducer().processRequest(request);
    return result.get(1, TimeUnit.MINUTES);
  }
}
