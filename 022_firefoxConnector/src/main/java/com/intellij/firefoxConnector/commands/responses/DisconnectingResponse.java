package com.intellij.firefoxConnector.commands.responses;

/**
 * The browser is closing the connection.
 */
public class DisconnectingResponse extends FirefoxResponse {
}
