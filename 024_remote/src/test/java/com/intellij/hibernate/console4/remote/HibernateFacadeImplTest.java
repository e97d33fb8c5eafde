package com.intellij.hibernate.console4.remote;

import com.intellij.hibernate.remote.RemoteConfiguration;
import com.intellij.hibernate.remote.RemoteSessionFactory;
import com.intellij.hibernate.remote.impl.BaseHibernateFacade;
import com.intellij.idea.PluginDescriptors;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Connection;
import java.sql.DriverManager;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The facade runs in-process here; Hibernate reads its connection settings from system properties
 * and talks to an in-memory H2 database that exists only while the test holds a connection to it.
 */
class HibernateFacadeImplTest {
  private static final String DB = "jdbc:h2:mem:hibernate_console";

  @BeforeAll
  static void connectionSettings() {
    System.setProperty("hibernate.connection.driver_class", "org.h2.Driver");
    System.setProperty("hibernate.connection.url", DB + ";IFEXISTS=TRUE");
    System.setProperty("hibernate.connection.username", "sa");
  }

  private static BaseHibernateFacade facade() {
    return (BaseHibernateFacade)PluginDescriptors.part("024_remote").get(0).instance();
  }

  /** What the IDE side calls; here it asks the registered facade, as the console JVM's entry does. */
  interface ConsoleEntry extends Remote {
    RemoteConfiguration createConfiguration(boolean isAnnoModel) throws RemoteException;
  }

  /** Held here so the exported entry stays alive; its stub is called over RMI, as the IDE calls the console JVM. */
  private static final ConsoleEntry ENTRY = isAnnoModel -> facade().createConfiguration(isAnnoModel);

  /** The configuration as the IDE receives it: returned over RMI, so distributed GC keeps the exported object alive. */
  private static RemoteConfiguration createConfiguration(boolean isAnnoModel) throws Exception {
    ConsoleEntry stub;
    try {
      stub = (ConsoleEntry)UnicastRemoteObject.exportObject(ENTRY, 0);
    }
    catch (java.rmi.server.ExportException alreadyExported) {
      stub = (ConsoleEntry)UnicastRemoteObject.toStub(ENTRY);
    }
    return stub.createConfiguration(isAnnoModel);
  }

  @Test
  void configurationBuildsExportedSessionFactory() throws Exception {
    try (Connection keepAlive = DriverManager.getConnection(DB, "sa", "")) {
      RemoteConfiguration configuration = createConfiguration(true);
      assertTrue(Proxy.isProxyClass(configuration.getClass()), "an RMI stub, not the object itself");
      RemoteSessionFactory sessionFactory = configuration.buildSessionFactory();
      assertTrue(Proxy.isProxyClass(sessionFactory.getClass()));
      keepAlive.createStatement().execute("SHUTDOWN");
    }
  }

  @Test
  void hibernateFailureCrossesAsPlainRuntimeException() throws Exception {
    RemoteConfiguration configuration = createConfiguration(false);
    RuntimeException e = assertThrows(RuntimeException.class, configuration::buildSessionFactory);
    assertEquals(RuntimeException.class, e.getClass());
    assertTrue(e.getMessage().startsWith("org.hibernate."), e.getMessage());
  }

  @Test
  void sqlIsFormattedByHibernate4() {
    assertNotNull(facade());
    String formatted = HibernateFacadeImpl.ourFormatter.format("select a, b from t where a = 1");
    assertTrue(formatted.contains("\n"), formatted);
    assertTrue(formatted.contains("where"), formatted);
  }
}
