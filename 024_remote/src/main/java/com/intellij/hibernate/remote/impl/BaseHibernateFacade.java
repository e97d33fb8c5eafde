package com.intellij.hibernate.remote.impl;

import com.intellij.hibernate.remote.RemoteConfiguration;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import org.jetbrains.annotations.Nullable;

/**
 * The object the Hibernate console JVM loads by class name; each Hibernate version has its own
 * subclass built against that version.
 */
public abstract class BaseHibernateFacade {
  /**
   * Pretty-prints SQL the way the Hibernate version in use does.
   */
  public interface Formatter {
    String format(String sql);
  }

  @Nullable
  public abstract RemoteConfiguration createConfiguration(boolean isAnnoModel) throws RemoteException;

  /**
   * The formatter when it works with the Hibernate classes at hand, else one that leaves SQL as
   * it is.
   */
  protected static Formatter chooseFormatter(Formatter formatter) {
    try {
      formatter.format("select 1");
      return formatter;
    }
    catch (Throwable e) {
      return sql -> sql;
    }
  }

  /** What was exported: RMI holds an exported object only weakly until the IDE's side takes its stub, so it is held here. */
  private static final java.util.Set<Remote> ourExported = java.util.concurrent.ConcurrentHashMap.newKeySet();

  /**
   * Exports the object on an anonymous port and gives the stub to hand over to the IDE.
   */
  protected static Remote export(Remote object) throws RemoteException {
    ourExported.add(object);
    return UnicastRemoteObject.exportObject(object, 0);
  }

  /**
   * The IDE has no Hibernate classes, so a failure crosses over as a plain RuntimeException that
   * keeps the original class name, message and stack trace.
   */
  protected static RuntimeException rethrowRuntimeException(Throwable e) {
    RuntimeException result = new RuntimeException(e.toString(), e.getCause() == null ? null : rethrowRuntimeException(e.getCause()));
    result.setStackTrace(e.getStackTrace());
    return result;
  }
}
