/*
 * Serves one entity manager to the IDE. Queries become exported RemoteQueryImpl objects over this
 * manager, the SQL preview goes through Hibernate's query plan cache, and the schema script comes
 * from standard JPA schema generation. Runtime failures pass through JpaFacadeImpl.plain before
 * crossing to the IDE. The unit name is kept because schema generation is addressed by unit name,
 * not through this manager.
 */
package com.intellij.jpa.remote.impl;

import com.intellij.jpa.remote.RemoteEntityManager;
import com.intellij.jpa.remote.RemoteQuery;

import java.io.StringWriter;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.hibernate.engine.spi.SessionFactoryImplementor;

public class RemoteEntityManagerImpl extends UnicastRemoteObject implements RemoteEntityManager {
  private final EntityManager myManager;
  private final String myUnitName;

  public RemoteEntityManagerImpl(EntityManager manager, String unitName) throws RemoteException {
    myManager = manager;
    myUnitName = unitName;
  }

  public boolean isOpen() {
    return myManager.isOpen();
  }

  public RemoteQuery createQuery(String query) throws RemoteException {
    try {
      return new RemoteQueryImpl(myManager, query);
    }
    catch (RuntimeException e) {
      throw JpaFacadeImpl.plain(e);
    }
  }

  /** Only Hibernate tells the SQL of a query; with another provider the preview is not supported. */
  public String generateSql(String query) throws RemoteException {
    try {
      // Hibernate types are touched only inside HibernateSql, so when they are missing the failure
      // arrives here as a LinkageError on first use rather than when this class loads.
      return HibernateSql.generate(myManager.getEntityManagerFactory(), query);
    }
    catch (LinkageError e) {
      throw new UnsupportedOperationException("SQL preview needs Hibernate as the JPA provider");
    }
    catch (RuntimeException e) {
      throw JpaFacadeImpl.plain(e);
    }
  }

  /** The create script of the unit, as the provider's JPA 2.1 schema generation writes it. */
  public String generateSchemaScript() throws RemoteException {
    StringWriter script = new StringWriter();
    Map<String, Object> properties = new HashMap<String, Object>();
    // Only a create script is requested, and it is written into the in-memory writer.
    properties.put("javax.persistence.schema-generation.scripts.action", "create");
    properties.put("javax.persistence.schema-generation.scripts.create-target", script);
    try {
      // Generation runs by unit name through the provider, separately from myManager.
      Persistence.generateSchema(myUnitName, properties);
    }
    catch (RuntimeException e) {
      throw JpaFacadeImpl.plain(e);
    }
    return script.toString();
  }

  /** Loaded only when asked for, so the console's JVM runs without Hibernate on its class path too. */
  private static class HibernateSql {
    static String generate(EntityManagerFactory factory, String query) {
      SessionFactoryImplementor sessionFactory = factory.unwrap(SessionFactoryImplementor.class);
      // Each statement the query compiles to gives one SQL string.
      String[] sql = sessionFactory.getQueryPlanCache().getHQLQueryPlan(query, false, Collections.emptyMap()).getSqlStrings();
      // The strings are joined by a semicolon and newline, so a and b give a, then ;, a newline
      // and b.
      return String.join(";\n", sql);
    }
  }
}
