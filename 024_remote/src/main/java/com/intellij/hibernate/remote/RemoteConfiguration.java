package com.intellij.hibernate.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A Hibernate configuration living in the console JVM, used from the IDE over RMI.
 */
public interface RemoteConfiguration extends Remote {
  RemoteSessionFactory buildSessionFactory() throws RemoteException;
}
