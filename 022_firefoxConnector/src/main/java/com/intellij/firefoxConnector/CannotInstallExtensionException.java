package com.intellij.firefoxConnector;

/**
 * The Firefox extension could not be installed; the message says why.
 */
public class CannotInstallExtensionException extends Exception {
  public CannotInstallExtensionException(String message) {
    super(message);
  }
}
