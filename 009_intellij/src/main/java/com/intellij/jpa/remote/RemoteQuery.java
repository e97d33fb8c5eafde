package com.intellij.jpa.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A query of the console, living in the console's JVM.
 */
public interface RemoteQuery extends Remote {
  void execute() throws RemoteException;

  /** The rows of an executed select; null after an update or delete. */
  RemoteQueryResult getQueryResult() throws RemoteException;

  int getUpdateCount() throws RemoteException;

  void close() throws RemoteException;
}
