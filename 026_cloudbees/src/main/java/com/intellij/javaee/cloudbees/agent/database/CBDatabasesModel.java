package com.intellij.javaee.cloudbees.agent.database;

/**
 * The databases of a CloudBees account, as the agent lists them and the IDE edits them.
 */
public interface CBDatabasesModel {
  CBDatabaseWrapper[] getDatabases();

  void setDatabases(CBDatabaseWrapper[] databases);
}
