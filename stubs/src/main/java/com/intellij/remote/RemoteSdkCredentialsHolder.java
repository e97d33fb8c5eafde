// Stand-in for the host's remote SDK login holder: plain fields; the full interpreter path is the connection string and the interpreter path.
package com.intellij.remote;

import com.intellij.util.PathMappingSettings;

import java.util.List;

public class RemoteSdkCredentialsHolder extends RemoteCredentialsHolder implements RemoteSdkCredentials {
  private final RemoteSdkPropertiesHolder myProperties;
  private boolean myInitialized;
  private String mySdkId;

  public RemoteSdkCredentialsHolder(String defaultHelpersName) {
    myProperties = new RemoteSdkPropertiesHolder(defaultHelpersName);
  }

  /** The interpreter path of a full path: what follows ssh://user@host:port, or vagrant://[folder] and the like. */
  public static String getInterpreterPathFromFullPath(String fullPath) {
    int start = fullPath.indexOf("://");
    if (start < 0) return fullPath;
    String rest = fullPath.substring(start + 3);
    int end = rest.startsWith("[") ? rest.indexOf(']') + 1 : rest.indexOf('/');
    return end <= 0 ? "" : rest.substring(end);
  }

  public String getInterpreterPath() { return myProperties.getInterpreterPath(); }
  public void setInterpreterPath(String interpreterPath) { myProperties.setInterpreterPath(interpreterPath); }
  public String getHelpersPath() { return myProperties.getHelpersPath(); }
  public void setHelpersPath(String helpersPath) { myProperties.setHelpersPath(helpersPath); }
  public String getDefaultHelpersName() { return myProperties.getDefaultHelpersName(); }
  public List<String> getRemoteRoots() { return myProperties.getRemoteRoots(); }
  public void setRemoteRoots(List<String> remoteRoots) { myProperties.setRemoteRoots(remoteRoots); }
  public PathMappingSettings getPathMappings() { return myProperties.getPathMappings(); }
  public void setPathMappings(PathMappingSettings pathMappings) { myProperties.setPathMappings(pathMappings); }
  public boolean isHelpersVersionChecked() { return myProperties.isHelpersVersionChecked(); }
  public void setHelpersVersionChecked(boolean helpersVersionChecked) { myProperties.setHelpersVersionChecked(helpersVersionChecked); }
  public boolean isValid() { return myProperties.isValid(); }
  public void setValid(boolean valid) { myProperties.setValid(valid); }
  public boolean isInitialized() { return myInitialized; }
  public void setInitialized(boolean initialized) { myInitialized = initialized; }
  public String getSdkId() { return mySdkId; }
  public void setSdkId(String sdkId) { mySdkId = sdkId; }

  public String getFullInterpreterPath() {
    return getCredentialsString(this) + getInterpreterPath();
  }
}
