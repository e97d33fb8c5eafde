package com.intellij.jpa.remote;

import com.intellij.jpa.remote.impl.QueryResult;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The rows of a query, read one after another; columns are numbered from 1.
 */
public interface RemoteQueryResult extends Remote {
  /**
   * The columns of the rows from start (from 1) on, at most pageSize of them (all for 0 or less); a column is
   * named by the expected name at its place where there is one.
   */
  QueryResult.Column[] getColumnInfos(int start, int pageSize, String[] expectedColumnNames) throws RemoteException;

  int getSize() throws RemoteException;

  boolean next() throws RemoteException;

  Object getObject(int column) throws RemoteException;
}
