package com.intellij.jpa.remote.impl;

import com.intellij.jpa.remote.JpaFacade;
import com.intellij.jpa.remote.RemoteEntityManagerFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.RemoteException;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import java.sql.SQLException;
import java.util.Base64;

import javax.persistence.Persistence;

/**
 * Main class of the JPA console's JVM: exports the facade, hands its stub to the IDE as one line of standard
 * output and runs until the IDE closes that JVM's standard input. The one argument is the persistence root.
 */
public class JpaFacadeImpl extends UnicastRemoteObject implements JpaFacade {
  /** Starts the line that carries the facade's stub. */
  public static final String STUB_LINE_PREFIX = "JPA facade: ";
  private static JpaFacadeImpl ourFacade;
  private final String myPersistenceRoot;

  public JpaFacadeImpl(String persistenceRoot) throws RemoteException {
    myPersistenceRoot = persistenceRoot;
  }

  public static void main(String[] args) throws Exception {
    ourFacade = new JpaFacadeImpl(args[0]);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      out.writeObject(RemoteObject.toStub(ourFacade));
    }
    System.out.println(STUB_LINE_PREFIX + Base64.getEncoder().encodeToString(bytes.toByteArray()));
    System.out.flush();
    while (System.in.read() >= 0) {
    }
    System.exit(0);
  }

  /** The facade whose stub the line carries. */
  public static JpaFacade readStub(String line) throws IOException, ClassNotFoundException {
    byte[] bytes = Base64.getDecoder().decode(line.substring(STUB_LINE_PREFIX.length()).trim());
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
      return (JpaFacade)in.readObject();
    }
  }

  public String getPersistenceRoot() {
    return myPersistenceRoot;
  }

  public RemoteEntityManagerFactory createEntityManagerFactory(String unitName) throws RemoteException {
    try {
      return new RemoteEntityManagerFactoryImpl(Persistence.createEntityManagerFactory(unitName), unitName);
    }
    catch (RuntimeException e) {
      throw plain(e);
    }
  }

  /**
   * The IDE has neither the provider's nor the driver's classes, so a failure crosses over as JDK exceptions
   * that keep the original class name, message and stack trace: SQL errors as SQLException with their state,
   * a JDK exception without a cause as it is, any other as RuntimeException.
   */
  static RuntimeException plain(Throwable e) {
    Throwable result = plainThrowable(e);
    return result instanceof RuntimeException ? (RuntimeException)result : new RuntimeException(result.toString(), result);
  }

  private static Throwable plainThrowable(Throwable e) {
    Throwable cause = e.getCause() == null || e.getCause() == e ? null : plainThrowable(e.getCause());
    if (e.getClass().getClassLoader() == null && cause == null) return e;
    Throwable result;
    if (e instanceof SQLException) {
      result = new SQLException(e.getMessage(), ((SQLException)e).getSQLState(), ((SQLException)e).getErrorCode(), cause);
    }
    else {
      result = new RuntimeException(e.toString(), cause);
    }
    result.setStackTrace(e.getStackTrace());
    return result;
  }
}
