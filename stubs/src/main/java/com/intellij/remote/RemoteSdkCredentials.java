// Stand-in for the host's login of a remote SDK: the connection fields with the interpreter and helpers paths.
package com.intellij.remote;

public interface RemoteSdkCredentials extends MutableRemoteCredentials {
  String getInterpreterPath();

  void setInterpreterPath(String interpreterPath);

  String getHelpersPath();

  void setHelpersPath(String helpersPath);

  /** The name of the helpers folder made in the remote home when no helpers path is set. */
  String getDefaultHelpersName();

  boolean isHelpersVersionChecked();

  void setHelpersVersionChecked(boolean helpersVersionChecked);

  /** The connection and the interpreter path in one string, the SDK's home path. */
  String getFullInterpreterPath();
}
