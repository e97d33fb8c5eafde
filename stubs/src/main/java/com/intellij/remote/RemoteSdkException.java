// Stand-in for the host's remote SDK failure: a message and a cause.
package com.intellij.remote;

public class RemoteSdkException extends Exception {
  public RemoteSdkException(String message) {
    super(message);
  }

  public RemoteSdkException(String message, Throwable cause) {
    super(message, cause);
  }
}
