package com.intellij.jpa.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * An entity manager living in the console's JVM.
 */
public interface RemoteEntityManager extends Remote {
  boolean isOpen() throws RemoteException;

  RemoteQuery createQuery(String query) throws RemoteException;

  /** The SQL the provider runs for the query. */
  String generateSql(String query) throws RemoteException;

  /** The DDL that creates the unit's tables. */
  String generateSchemaScript() throws RemoteException;
}
