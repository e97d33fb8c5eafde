// Stand-in for the Java EE plug-in's transport target: the id of its host.
package com.intellij.javaee.transport;

public class TransportHostTarget {
  private String myHostId;

  public String getHostId() {
    return myHostId;
  }

  public void setHostId(String hostId) {
    myHostId = hostId;
  }
}
