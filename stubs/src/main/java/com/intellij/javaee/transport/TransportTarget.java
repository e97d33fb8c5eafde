// Stand-in for the Java EE plug-in's transport target: a folder of a transport host, by the host's id and its path (as this machine reaches it).
package com.intellij.javaee.transport;

public class TransportTarget {
  private String myHostId;
  private String myPath;

  public String getHostId() {
    return myHostId;
  }

  public void setHostId(String hostId) {
    myHostId = hostId;
  }

  public String getPath() {
    return myPath;
  }

  public void setPath(String path) {
    myPath = path;
  }
}
