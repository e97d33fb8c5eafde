package com.intellij.database.datagrid;

import com.intellij.database.SimpleRequestBroker;
import com.intellij.database.dialects.DatabaseErrorHandler;
import com.intellij.idea.HostProject;
import com.intellij.openapi.util.Disposer;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.*;

class DataBusGridDataHookUpTest {
  private static final int TOTAL = 7;

  /** A producer over a result of TOTAL numbered rows: a page from the request's offset, or the error its query names. */
  private static DataProducer producer(SimpleRequestBroker bus, List<DataRequest.QueryRequest> received) {
    return request -> {
      if (!(request instanceof DataRequest.QueryRequest)) return;
      DataRequest.QueryRequest query = (DataRequest.QueryRequest)request;
      received.add(query);
      DataProducer self = bus.getDataProducer();
      bus.getDataAuditor().jobSubmitted(request, self);
      DataRequest.Context context = new DataRequest.Context(request, self, request.txMarker, bus.getDataAuditor());
      if (query.query.startsWith("broken")) {
        context.reportException(new IllegalStateException("no such table"), null);
        bus.getDataAuditor().jobFinished(request, self);
        request.getCallback().setRejected();
        return;
      }
      int offset = query.constraints.offset;
      bus.getDataConsumer().setColumns(context, 1, new DataConsumer.Column[]{new DataConsumer.Column(0, "ID", "java.lang.Integer", 0)}, offset + 1);
      List<DataConsumer.Row> rows = new ArrayList<>();
      for (int i = offset + 1; i <= Math.min(TOTAL, offset + query.constraints.pageSize); i++) rows.add(new DataConsumer.Row(i, new Object[]{i}));
      bus.getDataConsumer().addRows(context, rows);
      bus.getDataConsumer().afterLastRowAdded(context, TOTAL);
      bus.getDataAuditor().jobFinished(request, self);
      request.getCallback().setDone();
    };
  }

  /** Runs the tasks queued for the event thread (the grid takes its rows there), as a host test flushes its event queue. */
  static void flushEventQueue() {
    try {
      SwingUtilities.invokeAndWait(() -> {});
    }
    catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static List<Object> ids(DataBusGridDataHookUp hookUp) {
    return hookUp.getModel().getRows().stream().map(row -> row.values[0]).collect(Collectors.toList());
  }

  // The hook-up pages through a query's result on the data bus: each page's rows replace the model's, the page's
  // bounds and the total follow the rows that came, and requests of other owners on the bus do not reach the grid.
  @Test
  void pagesThroughTheResultOfItsQuery() {
    SimpleRequestBroker bus = SimpleRequestBroker.newInstance(HostProject.getDefault(), "grid");
    List<DataRequest.QueryRequest> received = new ArrayList<>();
    bus.addProducer(producer(bus, received));
    DataBusGridDataHookUp hookUp = new DataBusGridDataHookUp(HostProject.getDefault(), bus) {
    };
    GridRequestSource<DataConsumer.Row, DataConsumer.Column> source = new GridRequestSource<>();
    ((GridPagingModelImpl<?, ?>)hookUp.getPageModel()).setPageSize(3);
    List<Boolean> finished = new ArrayList<>();
    hookUp.addRequestListener(listener(finished, new ArrayList<>()), hookUp);

    // the first page comes of a query the owner sent (a console's, say); the grid takes its text and pages on from it
    bus.getDataProducer().processRequest(DataRequest.newRequest(hookUp, "select id from t", 0, 0, 3, 1));
    flushEventQueue();
    assertEquals(List.of(1, 2, 3), ids(hookUp));
    assertEquals("select id from t", hookUp.getDisplayName());

    hookUp.getLoader().loadNextPage(source);
    flushEventQueue();
    assertEquals(3, received.get(1).constraints.offset);
    assertEquals(List.of(4, 5, 6), ids(hookUp));
    assertEquals(4, hookUp.getPageModel().getPageStart());
    assertEquals(6, hookUp.getPageModel().getPageEnd());
    assertEquals(TOTAL, hookUp.getPageModel().getTotalRowCount());
    assertFalse(hookUp.getPageModel().isTotalRowCountPrecise());

    hookUp.getLoader().loadNextPage(source);
    flushEventQueue();
    assertEquals(List.of(7), ids(hookUp));
    assertTrue(hookUp.getPageModel().isTotalRowCountPrecise());

    hookUp.getLoader().loadPreviousPage(source);
    flushEventQueue();
    assertEquals(3, received.get(3).constraints.offset);
    assertEquals(List.of(4, 5, 6), ids(hookUp));
    assertEquals(List.of(true, true, true), finished);
    assertEquals(0, hookUp.getBusyCount());

    // another owner's result on the same bus leaves the grid as it is
    DataRequest.Owner other = new DataRequest.Owner() {
    };
    bus.getDataProducer().processRequest(DataRequest.newRequest(other, DataRequest.NONE, "select id from t", DataRequest.newConstraints(0, 3, 1)));
    flushEventQueue();
    assertEquals(List.of(4, 5, 6), ids(hookUp));
    Disposer.dispose(hookUp);
  }

  @Test
  void failedRequestReportsItsErrorAndEndsUnsuccessfully() {
    SimpleRequestBroker bus = SimpleRequestBroker.newInstance(HostProject.getDefault(), "grid");
    bus.addProducer(producer(bus, new ArrayList<>()));
    DataBusGridDataHookUp hookUp = new DataBusGridDataHookUp(HostProject.getDefault(), bus) {
    };
    GridRequestSource<DataConsumer.Row, DataConsumer.Column> source = new GridRequestSource<>();
    List<Boolean> finished = new ArrayList<>();
    List<String> errors = new ArrayList<>();
    hookUp.addRequestListener(listener(finished, errors), hookUp);

    // without a query there is nothing to load: the request ends at once, unsuccessfully
    hookUp.getLoader().loadFirstPage(source);
    flushEventQueue();
    assertEquals(List.of(false), finished);

    bus.getDataProducer().processRequest(DataRequest.newRequest(hookUp, "select id from t", 0, 0, 3, 1));
    flushEventQueue();
    hookUp.processRequest(source, DataRequest.newRequest(hookUp, "broken select", 0, 0, 3, 1), DataBusGridDataHookUp.ReloadPolicy.WHEN_DONE);
    flushEventQueue();
    assertEquals(List.of("no such table"), errors);
    assertEquals(List.of(false, false), finished);
    assertEquals(List.of(1, 2, 3), ids(hookUp));
    Disposer.dispose(hookUp);
  }

  private static GridDataHookUp.RequestListener<DataConsumer.Row, DataConsumer.Column> listener(List<Boolean> finished, List<String> errors) {
    return new GridDataHookUp.RequestListener<>() {
      @Override
      public void error(GridRequestSource<DataConsumer.Row, DataConsumer.Column> source, String message, List<DatabaseErrorHandler.Fix> fixes, Throwable th) {
        errors.add(message);
      }

      @Override
      public void updateCountReceived(GridRequestSource<DataConsumer.Row, DataConsumer.Column> source, int updateCount) {
      }

      @Override
      public void requestFinished(GridRequestSource<DataConsumer.Row, DataConsumer.Column> source, boolean success) {
        finished.add(success);
      }
    };
  }
}
