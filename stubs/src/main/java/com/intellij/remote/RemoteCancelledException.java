// Stand-in for the host's remote SDK failure when the user cancels: a message.
package com.intellij.remote;

public class RemoteCancelledException extends RemoteSdkException {
  public RemoteCancelledException(String message) {
    super(message);
  }
}
