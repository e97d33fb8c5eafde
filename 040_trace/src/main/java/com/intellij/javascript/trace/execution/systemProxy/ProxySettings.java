package com.intellij.javascript.trace.execution.systemProxy;

/**
 * System proxy settings: the temporary ones that point the proxy at the trace server's port, or the ones read back from
 * the system to restore later. Data is the system's own form of the settings (a registry value, a proxy mode).
 */
public class ProxySettings {
  private final boolean myTempSettings;
  private final int myPort;
  private final boolean myAutoDetectUsed;
  private final boolean myAutoConfigUsed;
  private final String myAutoConfigUrl;
  private final String myBypassList;
  private String myData;

  public ProxySettings() {
    this(false, false, null, null);
  }

  /** Temporary settings: automatic configuration from the trace server at localhost:port. */
  public ProxySettings(int port) {
    myTempSettings = true;
    myPort = port;
    myAutoDetectUsed = false;
    myAutoConfigUsed = true;
    myAutoConfigUrl = "http://localhost:" + port + "/proxy.pac";
    myBypassList = null;
  }

  public ProxySettings(boolean autoDetectUsed, boolean autoConfigUsed, String autoConfigUrl, String bypassList) {
    myTempSettings = false;
    myPort = 0;
    myAutoDetectUsed = autoDetectUsed;
    myAutoConfigUsed = autoConfigUsed;
    myAutoConfigUrl = autoConfigUrl;
    myBypassList = bypassList;
  }

  public boolean isTempSettings() {
    return myTempSettings;
  }

  public int getPort() {
    return myPort;
  }

  public boolean isAutoDetectUsed() {
    return myAutoDetectUsed;
  }

  public boolean isAutoConfigUsed() {
    return myAutoConfigUsed;
  }

  public String getAutoConfigUrl() {
    return myAutoConfigUrl;
  }

  public String getBypassList() {
    return myBypassList;
  }

  public String getData() {
    return myData;
  }

  public void setData(String data) {
    myData = data;
  }
}
