package com.intellij.database.datagrid;

import org.jetbrains.annotations.NotNull;

/** Runs the requests of a data bus (an engine), or hands them on to those that do. */
public interface DataProducer {
  void processRequest(@NotNull DataRequest request);
}
