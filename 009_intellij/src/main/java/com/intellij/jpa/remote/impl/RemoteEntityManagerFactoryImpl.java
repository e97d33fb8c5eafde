/*
 * Exports one persistence unit's entity manager factory over RMI, and each call hands the IDE a
 * new remote entity manager for the same unit. Once no client holds a reference, the RMI runtime
 * calls unreferenced and the factory is closed.
 */
package com.intellij.jpa.remote.impl;

import com.intellij.jpa.remote.RemoteEntityManager;
import com.intellij.jpa.remote.RemoteEntityManagerFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.rmi.server.Unreferenced;

import javax.persistence.EntityManagerFactory;

public class RemoteEntityManagerFactoryImpl extends UnicastRemoteObject implements RemoteEntityManagerFactory, Unreferenced {
  private final EntityManagerFactory myFactory;
  private final String myUnitName;

  public RemoteEntityManagerFactoryImpl(EntityManagerFactory factory, String unitName) throws RemoteException {
    myFactory = factory;
    myUnitName = unitName;
  }

  public RemoteEntityManager createEntityManager() throws RemoteException {
    try {
      return new RemoteEntityManagerImpl(myFactory.createEntityManager(), myUnitName);
    }
    catch (RuntimeException e) {
      // Provider exceptions are rebuilt from JDK classes so the IDE can unmarshal them.
      throw JpaFacadeImpl.plain(e);
    }
  }

  public void unreferenced() {
    // The open check avoids closing a factory that is already closed.
    if (myFactory.isOpen()) {
      myFactory.close();
    }
  }
}
