// Stand-in for the host's login of a remote SDK: the connection fields with the SDK's remote properties.
package com.intellij.remote;

public interface RemoteSdkCredentials extends MutableRemoteCredentials, RemoteSdkProperties {
  /** The connection and the interpreter path in one string, the SDK's home path. */
  String getFullInterpreterPath();
}
