/*
 * Fans data out in both directions, with one object acting as both sides of a bus. An owner sends
 * requests to getDataProducer, whose delegate passes each one to every registered producer.
 * Producers report to getDataAuditor and getDataConsumer, whose delegates relay each call to every
 * registered auditor or consumer. Each project keeps one root broker in its user data, and
 * newInstance registers the root's relaying auditor on every new broker, so auditors added to the
 * root hear the reports of all brokers made that way.
 */
package com.intellij.database;

import com.intellij.database.datagrid.DataAuditor;
import com.intellij.database.datagrid.DataConsumer;
import com.intellij.database.datagrid.DataProducer;
import com.intellij.database.datagrid.DataRequest;
import com.intellij.openapi.project.Project;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A data bus of one owner side and its producers: each request goes to every producer, each result and report to every listener. */
public class SimpleRequestBroker implements DataBus.Consuming, DataBus.Producing {
  private final String myName;
  /**
   * Copy-on-write lists let listeners be added or removed while a broadcast runs. The running loop
   * keeps iterating its snapshot. Duplicates are kept: a listener added twice is called twice, and
   * one remove takes out one copy.
   */
  private final List<DataProducer> myProducers = new CopyOnWriteArrayList<DataProducer>();
  private final List<DataAuditor> myAuditors = new CopyOnWriteArrayList<DataAuditor>();
  private final List<DataConsumer> myConsumers = new CopyOnWriteArrayList<DataConsumer>();

  /**
   * With no producers registered, a request goes nowhere and nothing reports it.
   */
  private final DataProducer myProducer = new DataProducer() {
    @Override
    public void processRequest(@NotNull DataRequest request) {
      for (DataProducer producer : myProducers) {
        producer.processRequest(request);
      }
    }
  };

  /**
   * Each callback goes to the auditors in registration order. An exception thrown by one auditor
   * skips the rest and propagates back to the producer that reported.
   */
  private final DataAuditor myAuditor = new DataAuditor() {
    @Override
    public void jobSubmitted(@NotNull DataRequest request, @NotNull DataProducer producer) {
      for (DataAuditor auditor : myAuditors) auditor.jobSubmitted(request, producer);
    }

    @Override
    public void jobFinished(@NotNull DataRequest request, @NotNull DataProducer producer) {
      for (DataAuditor auditor : myAuditors) auditor.jobFinished(request, producer);
    }

    @Override
    public void requestStarted(@NotNull DataRequest.Context context) {
      for (DataAuditor auditor : myAuditors) auditor.requestStarted(context);
    }

    @Override
    public void requestFinished(@NotNull DataRequest.Context context) {
      for (DataAuditor auditor : myAuditors) auditor.requestFinished(context);
    }

    @Override
    public void print(@NotNull DataRequest.Context context, @Nullable String message) {
      for (DataAuditor auditor : myAuditors) auditor.print(context, message);
    }

    @Override
    public void error(@NotNull DataRequest.Context context, @Nullable String message, @Nullable Throwable th) {
      for (DataAuditor auditor : myAuditors) auditor.error(context, message, th);
    }

    @Override
    public void updateCountReceived(@NotNull DataRequest.Context context, int updateCount) {
      for (DataAuditor auditor : myAuditors) auditor.updateCountReceived(context, updateCount);
    }
  };

  /**
   * Every consumer gets the same columns array and rows list, in registration order.
   */
  private final DataConsumer myConsumer = new DataConsumer() {
    @Override
    public void setColumns(@NotNull DataRequest.Context context, int resultSetIndex, Column[] columns, int firstRowNum) {
      for (DataConsumer consumer : myConsumers) consumer.setColumns(context, resultSetIndex, columns, firstRowNum);
    }

    @Override
    public void addRows(@NotNull DataRequest.Context context, List<Row> rows) {
      for (DataConsumer consumer : myConsumers) consumer.addRows(context, rows);
    }

    @Override
    public void afterLastRowAdded(@NotNull DataRequest.Context context, int total) {
      for (DataConsumer consumer : myConsumers) consumer.afterLastRowAdded(context, total);
    }
  };

  /**
   * Protected so that brokers are normally made through newInstance, which links them to the root.
   */
  protected SimpleRequestBroker(@NotNull String name) {
    myName = name;
  }

  @NotNull
  public static SimpleRequestBroker newInstance(@NotNull Project project, @NotNull String name) {
    SimpleRequestBroker broker = new SimpleRequestBroker(name);
    // This builds a chain: this broker's auditors, then the root's relaying auditor, then the
    // root's auditors. The root itself is built with the constructor, so it is never added to
    // itself.
    broker.addAuditor(getRoot(project).getDataAuditor());
    return broker;
  }

  private static final com.intellij.openapi.util.Key<SimpleRequestBroker> ROOT = com.intellij.openapi.util.Key.create("DataBus.ROOT");

  /** The bus whose auditors hear of the requests on every bus of the project. */
  static SimpleRequestBroker getRoot(@NotNull Project project) {
    // A single static lock for all projects keeps the check-then-put atomic, so each project gets
    // only one root.
    synchronized (ROOT) {
      SimpleRequestBroker root = project.getUserData(ROOT);
      if (root == null) project.putUserData(ROOT, root = new SimpleRequestBroker("root"));
      return root;
    }
  }

  /**
   * This is how DataBus.addRootAuditor unregisters an auditor when its parent disposable is
   * disposed.
   */
  void removeAuditor(@NotNull DataAuditor auditor) {
    myAuditors.remove(auditor);
  }

  @NotNull
  @Override
  public DataProducer getDataProducer() {
    return myProducer;
  }

  @Override
  public void addAuditor(@NotNull DataAuditor auditor) {
    myAuditors.add(auditor);
  }

  @Override
  public void addConsumer(@NotNull DataConsumer consumer) {
    myConsumers.add(consumer);
  }

  @NotNull
  @Override
  public DataAuditor getDataAuditor() {
    return myAuditor;
  }

  @NotNull
  @Override
  public DataConsumer getDataConsumer() {
    return myConsumer;
  }

  @Override
  public void addProducer(@NotNull DataProducer producer) {
    myProducers.add(producer);
  }

  @Override
  public void removeProducerBefore(@NotNull DataProducer producer) {
    // Here "before" and "after" have the same effect: the producer leaves the list, and requests
    // sent later no longer reach it.
    myProducers.remove(producer);
  }

  @Override
  public void removeProducerAfter(@NotNull DataProducer producer) {
    myProducers.remove(producer);
  }

  @Override
  public String toString() {
    // The name serves as the display text, for example "root" for a project's root broker.
    return myName;
  }
}
