package com.intellij.javaee.cloudbees.agent.database;

import com.intellij.javaee.oss.cloud.agent.CloudListWrapper;

/**
 * A CloudBees database of the account: its name, user and password.
 */
public interface CBDatabaseWrapper extends CloudListWrapper.ItemWrapper {
  String getUser();

  String getPassword();
}
