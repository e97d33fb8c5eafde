package com.intellij.database.run.ui;

import com.intellij.database.datagrid.DataConsumer;
import com.intellij.database.datagrid.ModelIndex;

import java.util.ArrayList;
import java.util.List;

/** A grid's own request: who asked, the rows it changes, and how it went (an error reported, rows updated). */
public class DataGridRequestSource {
  private final Object myRequestor;
  private final List<ModelIndex<DataConsumer.Row>> myRows = new ArrayList<>();
  private final boolean myErrorReported = false;
  private final int myUpdateCount = 0;
  private boolean myForceSuccess;

  public DataGridRequestSource(Object requestor) {
    myRequestor = requestor;
  }

  public Object getRequestor() {
    return myRequestor;
  }

  public List<ModelIndex<DataConsumer.Row>> getRows() {
    return myRows;
  }

  public boolean isErrorReported() {
    return myErrorReported;
  }

  public int getUpdateCount() {
    return myUpdateCount;
  }

  public void setForceSuccess(boolean forceSuccess) {
    myForceSuccess = forceSuccess;
  }
}
