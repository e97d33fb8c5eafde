// Stand-in for the host's kinds of remote SDK connection.
package com.intellij.remote;

public enum CredentialsType {
  SSH_HOST, VAGRANT, WEB_DEPLOYMENT
}
