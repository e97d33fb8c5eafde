package com.intellij.database;

import com.intellij.database.datagrid.DataAuditor;
import com.intellij.database.datagrid.DataConsumer;
import com.intellij.database.datagrid.DataProducer;

import org.jetbrains.annotations.NotNull;

/**
 * Joins the owners of requests (consoles, grids) to the producers that run them (engines): requests go one way, results
 * (to the consumers) and reports (to the auditors) the other.
 */
public interface DataBus {
  /** The side an owner sees: where to send requests, and where to listen. */
  interface Consuming {
    @NotNull
    DataProducer getDataProducer();

    void addAuditor(@NotNull DataAuditor auditor);

    void addConsumer(@NotNull DataConsumer consumer);

    /** This side as the owner sees it: the results and reports of its own requests. */
    @NotNull
    default Consuming filterFor(@NotNull com.intellij.database.datagrid.DataRequest.Owner owner) {
      return new com.intellij.database.datagrid.BridgeDataBus(owner, this);
    }
  }

  /** The side a producer sees: where its results and reports go. */
  interface Producing {
    @NotNull
    DataAuditor getDataAuditor();

    @NotNull
    DataConsumer getDataConsumer();

    void addProducer(@NotNull DataProducer producer);

    /** Requests stop going to the producer. */
    void removeProducerBefore(@NotNull DataProducer producer);

    /** The producer has finished its last job. */
    void removeProducerAfter(@NotNull DataProducer producer);
  }

  /** The auditor hears of the requests on every bus of the project, until the parent is disposed. */
  static void addRootAuditor(@NotNull com.intellij.openapi.project.Project project, @NotNull DataAuditor auditor,
                             @NotNull com.intellij.openapi.Disposable parent) {
    SimpleRequestBroker root = SimpleRequestBroker.getRoot(project);
    root.addAuditor(auditor);
    com.intellij.openapi.util.Disposer.register(parent, () -> root.removeAuditor(auditor));
  }
}
