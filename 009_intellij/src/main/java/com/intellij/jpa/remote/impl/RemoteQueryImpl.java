/*
 * Wraps one JPA query for the console. The constructor compiles it and sorts it by its first word
 * into a select or an update; execute runs it accordingly, and the getters return what that run
 * left. close unexports the query and its result, so the RMI runtime stops serving them, while the
 * shared entity manager stays open.
 */
package com.intellij.jpa.remote.impl;

import com.intellij.jpa.remote.RemoteQuery;
import com.intellij.jpa.remote.RemoteQueryResult;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Locale;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;
import javax.persistence.Query;

/**
 * A select keeps its rows for reading; an update, delete or insert runs in a transaction of its own and keeps
 * the number of rows it changed.
 */
public class RemoteQueryImpl extends UnicastRemoteObject implements RemoteQuery {
  private final EntityManager myManager;
  private final Query myQuery;
  private final boolean myUpdate;
  private QueryResult myResult;
  private int myUpdateCount;

  public RemoteQueryImpl(EntityManager manager, String query) throws RemoteException {
    myManager = manager;
    // Compiling here makes a syntax error surface when the IDE creates the query, where
    // RemoteEntityManagerImpl converts it.
    myQuery = manager.createQuery(query);
    // The first word is read in any case, with an English locale so INSERT lowercases to insert
    // everywhere; a leading DELETE counts as an update, while any other word, select included,
    // reads rows.
    String firstWord = query.trim().split("\\s+", 2)[0].toLowerCase(Locale.ENGLISH);
    myUpdate = firstWord.equals("update") || firstWord.equals("delete") || firstWord.equals("insert");
  }

  public void execute() throws RemoteException {
    try {
      if (!myUpdate) {
        // A select runs without a transaction, and its rows are kept in a new exported
        // QueryResult.
        myResult = new QueryResult(myQuery.getResultList());
        return;
      }
      EntityTransaction transaction = myManager.getTransaction();
      transaction.begin();
      try {
        myUpdateCount = myQuery.executeUpdate();
        transaction.commit();
      }
      finally {
        // If executeUpdate or commit throws, the transaction is still active and is rolled back
        // before the exception goes on; after a successful commit nothing is left to roll back.
        if (transaction.isActive()) transaction.rollback();
      }
    }
    catch (RuntimeException e) {
      throw JpaFacadeImpl.plain(e);
    }
  }

  /**
   * Stays null until execute has run a select, and an update never sets it.
   */
  public RemoteQueryResult getQueryResult() {
    return myResult;
  }

  /**
   * Stays 0 for a select and before execute.
   */
  public int getUpdateCount() {
    return myUpdateCount;
  }

  /** Stops serving this query and its rows. */
  public void close() {
    try {
      // Forced unexport drops the objects even while calls are in progress; NoSuchObjectException
      // from an object already unexported is ignored, so a second close does no harm.
      if (myResult != null) UnicastRemoteObject.unexportObject(myResult, true);
      UnicastRemoteObject.unexportObject(this, true);
    }
    catch (NoSuchObjectException ignored) {
    }
  }
}
