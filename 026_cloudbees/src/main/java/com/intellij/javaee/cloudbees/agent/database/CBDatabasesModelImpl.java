/*
 * Holds the array passed to setDatabases and hands back that same array; before any set it is
 * empty.
 */
package com.intellij.javaee.cloudbees.agent.database;

public class CBDatabasesModelImpl implements CBDatabasesModel {
  private CBDatabaseWrapper[] myDatabases = new CBDatabaseWrapper[0];

  public CBDatabaseWrapper[] getDatabases() {
    return myDatabases;
  }

  public void setDatabases(CBDatabaseWrapper[] databases) {
    myDatabases = databases;
  }
}
