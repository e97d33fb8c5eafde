// Stand-in for the host's kinds of remote connection: the names the callers use, found back by name.
package com.intellij.remote;

public enum RemoteConnectionType {
  NONE, DEPLOYMENT_SERVER, CURRENT_VAGRANT;

  /** The type of that name, or null for none or an unknown one. */
  public static RemoteConnectionType findByName(String name) {
    for (RemoteConnectionType type : values()) {
      if (type.name().equals(name)) return type;
    }
    return null;
  }
}
