// Stand-in for the host's event log categories: a named category that says which notification groups it takes.
package com.intellij.notification;

public abstract class EventLogCategory {
  private final String myDisplayName;

  protected EventLogCategory(String displayName) {
    myDisplayName = displayName;
  }

  public String getDisplayName() {
    return myDisplayName;
  }

  public abstract boolean acceptsNotification(String groupId);
}
