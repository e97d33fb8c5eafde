// Stand-in for the host's remote SDK login holder: plain fields; the full interpreter path is the connection string and the interpreter path.
package com.intellij.remote;

public class RemoteSdkCredentialsHolder extends RemoteCredentialsHolder implements RemoteSdkCredentials {
  private final String myDefaultHelpersName;
  private String myInterpreterPath;
  private String myHelpersPath;
  private boolean myHelpersVersionChecked;

  public RemoteSdkCredentialsHolder(String defaultHelpersName) {
    myDefaultHelpersName = defaultHelpersName;
  }

  public String getInterpreterPath() { return myInterpreterPath; }
  public void setInterpreterPath(String interpreterPath) { myInterpreterPath = interpreterPath; }
  public String getHelpersPath() { return myHelpersPath; }
  public void setHelpersPath(String helpersPath) { myHelpersPath = helpersPath; }
  public String getDefaultHelpersName() { return myDefaultHelpersName; }
  public boolean isHelpersVersionChecked() { return myHelpersVersionChecked; }
  public void setHelpersVersionChecked(boolean helpersVersionChecked) { myHelpersVersionChecked = helpersVersionChecked; }

  public String getFullInterpreterPath() {
    return getCredentialsString(this) + myInterpreterPath;
  }
}
