/*
 * Mutable description of a data source: its names, the pool it draws from, and its wait, prefetch,
 * streaming and transaction settings. Nothing is checked or defaulted, so unset strings are null,
 * numbers zero and flags false. It goes with a WeblogicConnectionPoolInfo into createDatasource of
 * WebLogicAgent9Extension.
 */
package com.intellij.javaee.weblogic.agent.dataSource;

public class WeblogicDataSourceInfo {
  private String myDSName;
  private String myJNDIName;
  /**
   * Nothing here checks that this matches the name of the WeblogicConnectionPoolInfo passed
   * alongside.
   */
  private String myConnectionPoolName;
  /**
   * Kept apart from myWaitForConnectionEnabled, and neither setter touches the other field.
   */
  private int myConnectionWaitPeriod;
  private boolean myRowPrefetchEnabled;
  /**
   * Stored even when myRowPrefetchEnabled is false, because the class never clears or ignores it.
   */
  private int myRowPrefetchSize;
  private int myStreamChunkSize;
  private boolean myWaitForConnectionEnabled;
  private String myNotes;
  /**
   * The two-phase-commit and transactional flags are independent, so setting one leaves the other
   * unchanged.
   */
  private boolean myEnableTwoPhaseCommit;
  private boolean myTxDataSource;

  public String getDSName() {
    return myDSName;
  }

  public String getJNDIName() {
    return myJNDIName;
  }

  public String getConnectionPoolName() {
    return myConnectionPoolName;
  }

  public int getConnectionWaitPeriod() {
    return myConnectionWaitPeriod;
  }

  public boolean isRowPrefetchEnabled() {
    return myRowPrefetchEnabled;
  }

  public int getRowPrefetchSize() {
    return myRowPrefetchSize;
  }

  public int getStreamChunkSize() {
    return myStreamChunkSize;
  }

  public boolean isWaitForConnectionEnabled() {
    return myWaitForConnectionEnabled;
  }

  public String getNotes() {
    return myNotes;
  }

  public boolean isEnableTwoPhaseCommit() {
    return myEnableTwoPhaseCommit;
  }

  public boolean isTxDataSource() {
    return myTxDataSource;
  }

  public void setDSName(final String DSName) {
    myDSName = DSName;
  }

  public void setJNDIName(final String JNDIName) {
    myJNDIName = JNDIName;
  }

  public void setConnectionPoolName(final String connectionPoolName) {
    myConnectionPoolName = connectionPoolName;
  }

  public void setConnectionWaitPeriod(final int connectionWaitPeriod) {
    myConnectionWaitPeriod = connectionWaitPeriod;
  }

  public void setRowPrefetchEnabled(final boolean rowPrefetchEnabled) {
    myRowPrefetchEnabled = rowPrefetchEnabled;
  }

  public void setRowPrefetchSize(final int rowPrefetchSize) {
    myRowPrefetchSize = rowPrefetchSize;
  }

  public void setStreamChunkSize(final int streamChunkSize) {
    myStreamChunkSize = streamChunkSize;
  }

  public void setWaitForConnectionEnabled(final boolean waitForConnectionEnabled) {
    myWaitForConnectionEnabled = waitForConnectionEnabled;
  }

  public void setNotes(final String notes) {
    myNotes = notes;
  }

  public void setEnableTwoPhaseCommit(final boolean enableTwoPhaseCommit) {
    myEnableTwoPhaseCommit = enableTwoPhaseCommit;
  }

  public void setTxDataSource(final boolean txDataSource) {
    myTxDataSource = txDataSource;
  }
}
