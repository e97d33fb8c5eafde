package com.jetbrains.plugins.remotesdk.transport;

/**
 * An SSH channel could not be opened or connected.
 */
public class SshTransportException extends Exception {
  public SshTransportException(String message) {
    super(message);
  }

  public SshTransportException(String message, Throwable cause) {
    super(message, cause);
  }
}
