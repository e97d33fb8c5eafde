package com.intellij.jpa.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The JPA console's entry into its own JVM, which runs with the module's classes and JPA provider.
 */
public interface JpaFacade extends Remote {
  /** The directory on that JVM's class path whose META-INF/persistence.xml the console may write. */
  String getPersistenceRoot() throws RemoteException;

  RemoteEntityManagerFactory createEntityManagerFactory(String unitName) throws RemoteException;
}
