/*
 * Tests DatabaseMutatorImpl over a DatabaseGridDataHookUp on a SimpleRequestBroker: a recording
 * producer, or in one test the JDBC engine on an in-memory H2 database, serves a page of PERSON,
 * then the tests edit, insert, delete and revert rows. They check what stays pending, the text of
 * the pending changes, the requests a submit sends and the success the grid's request listener
 * hears. The bus, the received requests and the finished outcomes are fields, so each test gets
 * its own.
 */
package com.intellij.database.datagrid;

import com.intellij.database.SimpleRequestBroker;
import com.intellij.database.console.H2DataSources;
import com.intellij.database.console.JdbcDriverManager;
import com.intellij.database.console.JdbcEngine;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.datagrid.mutating.QueryData;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasTable;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.settings.DatabaseSettings;
import com.intellij.idea.HostProject;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.util.containers.JBIterable;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class DatabaseMutatorImplTest {
  private final SimpleRequestBroker bus = SimpleRequestBroker.newInstance(HostProject.getDefault(), "grid");
  /**
   * Requests in arrival order; index 0 is the grid's first page query, so later indices count the
   * requests the tests cause.
   */
  private final List<DataRequest> received = new ArrayList<>();
  private final GridRequestSource<DataConsumer.Row, DataConsumer.Column> source = new GridRequestSource<>();
  /**
   * A thread-safe list, since submitted polls its size from the test thread while the listener
   * adds to it.
   */
  private final List<Boolean> finished = new CopyOnWriteArrayList<>();
  private DatabaseGridDataHookUp hookUp;

  private static final DasTable PERSON = new DasTable() {
    @Override
    public String getName() {
      return "PERSON";
    }

    @Override
    public String getComment() {
      return null;
    }

    @Override
    public ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    @Override
    public DasObject getDasParent() {
      return null;
    }

    @Override
    public JBIterable<? extends DasObject> getDasChildren(ObjectKind kind) {
      return JBIterable.from(null);
    }
  };

  /** A grid of PERSON (ID, NAME) holding rows (1, a), (2, b), (3, c); DML requests are recorded and succeed. */
  private DatabaseMutatorImpl mutator(boolean readOnly) {
    // Every request is recorded; a query gets the same three rows whatever its text or offset.
    bus.addProducer(request -> {
      received.add(request);
      if (request instanceof DataRequest.QueryRequest) {
        DataRequest.Context context = new DataRequest.Context(request, bus.getDataProducer(), request.txMarker, bus.getDataAuditor());
        // Rows are numbered from 1 while the tests address them by model index from 0, so row(1)
        // is the row (2, b).
        bus.getDataConsumer().setColumns(context, 1, new DataConsumer.Column[]{
          new DataConsumer.Column(0, "ID", "java.lang.Integer", 0), new DataConsumer.Column(1, "NAME", "java.lang.String", 0)}, 1);
        bus.getDataConsumer().addRows(context, List.of(new DataConsumer.Row(1, new Object[]{1, "a"}), new DataConsumer.Row(2, new Object[]{2, "b"}),
                                                       new DataConsumer.Row(3, new Object[]{3, "c"})));
        // The total of 3 equals the rows sent, so the page holds the whole table.
        bus.getDataConsumer().afterLastRowAdded(context, 3);
      }
      // DML requests are marked done too, so whatever the grid sends here ends without a database
      // error.
      request.getCallback().setDone();
    });
    return loaded(readOnly);
  }

  /** A grid of PERSON on the bus, its first page asked for. */
  private DatabaseMutatorImpl loaded(boolean readOnly) {
    hookUp = new DatabaseGridDataHookUp(HostProject.getDefault(), bus) {
      @Override
      public DasTable getDatabaseTable() {
        return PERSON;
      }

      @Override
      public boolean isReadOnly() {
        return readOnly;
      }
    };
    // Sent in the grid's own name, so the grid takes the rows of the result.
    bus.getDataProducer().processRequest(DataRequest.newRequest(hookUp, "select * from person", 0, 0, 10, 1));
    // The grid takes rows on the event thread, so the queue is flushed before the model is read.
    DataBusGridDataHookUpTest.flushEventQueue();
    // Built only after the page is in, over the same model and hook-up.
    DatabaseMutatorImpl mutator = new DatabaseMutatorImpl(hookUp.getModel(), hookUp);
    // Registered with the hook-up as parent, so it goes when the hook-up is disposed; it keeps
    // only the success flags.
    hookUp.addRequestListener(new GridDataHookUp.RequestListener<>() {
      @Override
      public void error(GridRequestSource<DataConsumer.Row, DataConsumer.Column> source, String message, List<com.intellij.database.dialects.DatabaseErrorHandler.Fix> fixes, Throwable th) {
      }

      @Override
      public void updateCountReceived(GridRequestSource<DataConsumer.Row, DataConsumer.Column> source, int updateCount) {
      }

      @Override
      public void requestFinished(GridRequestSource<DataConsumer.Row, DataConsumer.Column> source, boolean success) {
        finished.add(success);
      }
    }, hookUp);
    return mutator;
  }

  @AfterEach
  void dispose() {
    // Null when a test failed before building its grid.
    if (hookUp != null) Disposer.dispose(hookUp);
  }

  private static List<List<Object>> rows(DataGridListModel model) {
    // Arrays.asList keeps null values, which List.of would refuse, so an inserted row with no NAME
    // can be compared.
    return model.getRows().stream().map(r -> Arrays.asList(r.values)).collect(Collectors.toList());
  }

  /** Submits the pending changes (or runs another request of the grid); whether the grid heard it (with its reload) end well, its rows in place. */
  private boolean submitted(Runnable submit) throws InterruptedException {
    // This submit's outcome is the first one added after this size.
    int before = finished.size();
    submit.run();
    // Waits at most 1200 times 50 ms, one minute, for an outcome; the flush then lets the reload's
    // rows reach the model.
    for (int i = 0; i < 1200 && finished.size() == before; i++) Thread.sleep(50);
    DataBusGridDataHookUpTest.flushEventQueue();
    // If no outcome came in time, get throws and the test fails.
    return finished.get(before);
  }

  private static ModelIndexSet<DataConsumer.Row> row(int index) {
    return ModelIndexSet.forIndices(index);
  }

  private static ModelIndexSet<DataConsumer.Column> column(int index) {
    return ModelIndexSet.forIndices(index);
  }

  // Edits, an inserted row and a deletion stay pending (the changes are not submitted as they are made), show as
  // DELETE, UPDATE and INSERT text, and go as one composite request of the three, in that order, on submit.
  @Test
  void pendingChangesAreSubmittedAsOneRequestOfDeleteUpdateInsert() {
    // The setting is global, so each test sets it; off, edits stay pending until submit.
    DatabaseSettings.getSettings().setSubmitImmediately(false);
    DatabaseMutatorImpl mutator = mutator(false);
    DataGridListModel model = hookUp.getModel();

    // Sets NAME of (2, b) to "B".
    mutator.mutate(source, row(1), column(1), "B", true);
    assertEquals(GridMutator.MutationType.MODIFY, mutator.getMutationType(ModelIndex.forRow(model, 1)));
    assertEquals("b", model.getValueAt(ModelIndex.forRow(model, 1), ModelIndex.forColumn(model, 1)), "a loaded row keeps its value while the change is pending");

    // Appends a fourth row at model index 3.
    mutator.insertRow(source);
    assertEquals(4, model.getRowCount());
    assertTrue(mutator.isInsertedRow(ModelIndex.forRow(model, 3)));
    // Gives the new row ID 4; its NAME stays null, hence VALUES (4, NULL).
    mutator.mutate(source, row(3), column(0), 4, true);
    assertEquals(4, model.getValueAt(ModelIndex.forRow(model, 3), ModelIndex.forColumn(model, 0)));

    // The deleted row stays in the model, only marked.
    mutator.deleteRows(source, row(0));
    assertTrue(mutator.isDeletedRow(ModelIndex.forRow(model, 0)));
    // The text is ordered DELETE, UPDATE, INSERT though the changes were made as edit, insert,
    // delete, and each WHERE matches all loaded values, such as NAME = 'b' rather than 'B'.
    assertEquals("DELETE FROM PERSON WHERE ID = 1 AND NAME = 'a';\n" +
                 "UPDATE PERSON SET NAME = 'B' WHERE ID = 2 AND NAME = 'b';\n" +
                 "INSERT INTO PERSON (ID, NAME) VALUES (4, NULL);\n", mutator.getPendingChanges());
    assertEquals(1, received.size(), "nothing is sent before the submit");

    mutator.submit(source, true);
    // Index 1 is the submit's request, index 2 the reload after it.
    DataRequest.CompositeRequest composite = (DataRequest.CompositeRequest)received.get(1);
    assertEquals(List.of(QueryData.Operation.DELETE, QueryData.Operation.UPDATE, QueryData.Operation.INSERT),
                 composite.requests.stream().map(r -> ((DataRequest.DmlRequest)r).operation).collect(Collectors.toList()));
    assertInstanceOf(DataRequest.QueryRequest.class, received.get(2), "the grid reloads its page once the changes are in");
  }

  // Over the JDBC engine (H2 in its JDBC process), the submitted changes reach the database, whose rows the grid then
  // shows with nothing pending; a submit the database refuses in part leaves the database as it was and all its changes pending
  @Test
  void submittedChangesReachTheDatabaseAndTheGridShowsItsRows() throws Exception {
    DatabaseSettings.getSettings().setSubmitImmediately(false);
    Disposable disposable = Disposer.newDisposable();
    // A random name keeps each run's database apart; DB_CLOSE_DELAY=-1 keeps it while no
    // connection is open.
    LocalDataSource dataSource = H2DataSources.register(HostProject.getDefault(), "j2", "jdbc:h2:mem:j2" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1", disposable);
    Disposer.register(disposable, new JdbcEngine(HostProject.getDefault(), bus, dataSource, null));
    try {
      DataRequest.Owner owner = new DataRequest.Owner() {};
      // These set-up requests belong to another owner, so the grid ignores their results.
      bus.getDataProducer().processRequest(DataRequest.newRequest(owner, DataRequest.NONE, "create table person(id int not null, name varchar(9))", DataRequest.newConstraints()));
      bus.getDataProducer().processRequest(DataRequest.newRequest(owner, DataRequest.NONE, "insert into person values (1, 'a'), (2, 'b'), (3, 'c')", DataRequest.newConstraints()));
      DatabaseMutatorImpl mutator = loaded(false);
      DataGridListModel model = hookUp.getModel();
      // The engine delivers rows later, so the count is polled before it is checked.
      for (int i = 0; i < 1200 && model.getRowCount() < 3; i++) Thread.sleep(50);
      assertEquals(3, model.getRowCount());

      mutator.mutate(source, row(1), column(1), "B", true);
      mutator.deleteRows(source, row(0));
      mutator.insertRow(source);
      mutator.mutate(source, row(3), column(0), 4, true);
      assertTrue(submitted(() -> mutator.submit(source, true)));
      // After the submit and reload, (1, a) is gone, (2, b) reads B and the inserted row reads (4,
      // null).
      assertEquals(List.of(List.of(2, "B"), List.of(3, "c"), Arrays.asList(4, null)), rows(model));
      assertFalse(mutator.hasPendingChanges());
      for (int i = 0; i < 3; i++) assertNull(mutator.getMutationType(ModelIndex.forRow(model, i)), "row " + i);

      // an INSERT refused (no ID) with a valid DELETE and UPDATE
      mutator.deleteRows(source, row(0));
      // Row 1 is now (3, c).
      mutator.mutate(source, row(1), column(1), "C", true);
      // The new row has no ID, which the NOT NULL column refuses.
      mutator.insertRow(source);
      assertFalse(submitted(() -> mutator.submit(source, true)));
      // After the refused submit, the deletion and the edit are still pending.
      assertTrue(mutator.isDeletedRow(ModelIndex.forRow(model, 0)));
      assertEquals(GridMutator.MutationType.MODIFY, mutator.getMutationType(ModelIndex.forRow(model, 1)));
      // The page read again equals the one before this submit, so neither its DELETE nor its
      // UPDATE stayed in the database.
      assertTrue(submitted(() -> hookUp.getLoader().reloadCurrentPage(source)));
      assertEquals(List.of(List.of(2, "B"), List.of(3, "c"), Arrays.asList(4, null)), rows(model));
    }
    finally {
      Disposer.dispose(disposable);
      // Releases the driver the data source used, after the engine is disposed.
      JdbcDriverManager.getDriverManager(HostProject.getDefault()).releaseDriver(dataSource, null);
    }
  }

  @Test
  void valueEditedBackAndRevertedRowsLeaveNothingPending() {
    DatabaseSettings.getSettings().setSubmitImmediately(false);
    DatabaseMutatorImpl mutator = mutator(false);
    DataGridListModel model = hookUp.getModel();

    mutator.mutate(source, row(0), column(1), "x", true);
    assertTrue(mutator.hasPendingChanges());
    // Setting the loaded value again drops the change instead of keeping an edit.
    mutator.mutate(source, row(0), column(1), "a", true);
    assertFalse(mutator.hasPendingChanges(), "the loaded value again is no change");

    mutator.mutate(source, row(2), column(1), "y", true);
    mutator.insertRow(source);
    mutator.deleteRows(source, row(1));
    // Rows 1, 2 and 3 are the deleted, the edited and the inserted row; columns 0 and 1 cover
    // every column.
    mutator.revert(source, ModelIndexSet.forIndices(1, 2, 3), ModelIndexSet.forIndices(0, 1));
    assertFalse(mutator.hasPendingChanges());
    assertEquals(3, model.getRowCount(), "the inserted row is dropped");
    assertEquals("", mutator.getPendingChanges());
  }

  // an edit of rows holding different values, which would go to the database at once, is not safe: the user is asked first
  @Test
  void immediateUpdateOverRowsOfDifferentValuesIsNotSafe() {
    DatabaseSettings.getSettings().setSubmitImmediately(true);
    try {
      // NAME holds "a" and "b" in rows 0 and 1.
      assertFalse(mutator(false).isUpdateSafe(ModelIndexSet.forIndices(0, 1), column(1), "x"));
    }
    finally {
      // Reset so later tests start with changes pending.
      DatabaseSettings.getSettings().setSubmitImmediately(false);
    }
  }

  @Test
  void readOnlyGridTakesNoRowsAndSubmitsNothing() {
    DatabaseMutatorImpl mutator = mutator(true);
    mutator.insertRow(source);
    mutator.submit(source, true);
    assertEquals(3, hookUp.getModel().getRowCount());
    // The insert and the submit each end unsuccessfully.
    assertEquals(List.of(false, false), finished);
    // Only the page query reached the producer.
    assertEquals(1, received.size());
  }
}
