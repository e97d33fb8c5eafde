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
}
