package com.intellij.jpa.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * An entity manager factory of a persistence unit, living in the console's JVM.
 */
public interface RemoteEntityManagerFactory extends Remote {
  RemoteEntityManager createEntityManager() throws RemoteException;
}
