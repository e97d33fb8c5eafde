package com.intellij.javaee.oss.transport;

import com.intellij.util.xmlb.annotations.Tag;

/**
 * Stored transport settings of a remote server model: the transport host, the staging folder and the server's path of
 * it.
 */
public class SimpleRemoteServerModelData {
  @Tag("transport-host-id") private String myTransportHostId = "";
  @Tag("staging-path") private String myStagingPath = "";
  @Tag("staging-remote-path") private String myStagingRemotePath = "";

  public String getTransportHostId() {
    return myTransportHostId;
  }

  public void setTransportHostId(String transportHostId) {
    myTransportHostId = transportHostId;
  }

  public String getStagingPath() {
    return myStagingPath;
  }

  public void setStagingPath(String stagingPath) {
    myStagingPath = stagingPath;
  }

  public String getStagingRemotePath() {
    return myStagingRemotePath;
  }

  public void setStagingRemotePath(String stagingRemotePath) {
    myStagingRemotePath = stagingRemotePath;
  }
}
