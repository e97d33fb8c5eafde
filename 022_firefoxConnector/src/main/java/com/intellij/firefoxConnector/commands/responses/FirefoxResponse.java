package com.intellij.firefoxConnector.commands.responses;

/**
 * A message from the browser extension.
 */
public abstract class FirefoxResponse {
}
