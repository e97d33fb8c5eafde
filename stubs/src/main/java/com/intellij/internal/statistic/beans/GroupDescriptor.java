// Stand-in for the host's usage statistics group: its id.
package com.intellij.internal.statistic.beans;

public final class GroupDescriptor {
  private final String myId;

  private GroupDescriptor(String id) {
    myId = id;
  }

  public static GroupDescriptor create(String id) {
    return new GroupDescriptor(id);
  }

  /** A group with its priority among the groups; the stand-in host orders no groups. */
  public static GroupDescriptor create(String id, double priority) {
    return new GroupDescriptor(id);
  }

  public String getId() {
    return myId;
  }
}
