/*
 * Holds one database entry as fixed values: a new flag, its name, user and password, all set by
 * the constructor and only read afterwards.
 */
package com.intellij.javaee.cloudbees.agent.database;

public class CBDatabaseWrapperImpl implements CBDatabaseWrapper {
  /**
   * True for an entry the model adds; the agent test passes true for a database it expects to be
   * created.
   */
  private final boolean myNew;
  private final String myName;
  private final String myUser;
  private final String myPassword;

  public CBDatabaseWrapperImpl(boolean isNew, String name, String user, String password) {
    myNew = isNew;
    myName = name;
    myUser = user;
    myPassword = password;
  }

  public boolean isNew() {
    return myNew;
  }

  public String getName() {
    return myName;
  }

  public String getUser() {
    return myUser;
  }

  public String getPassword() {
    return myPassword;
  }
}
