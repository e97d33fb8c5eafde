/*
 * Adds a command channel to a browser connection: one-way sends, sends whose single reply goes to
 * a per-request handler, and handlers registered by response class for pushed events. The console
 * driver calls open first, then registers handlers, sends commands and finally calls disconnect.
 */
package com.intellij.firefoxConnector.commands;

import com.intellij.firefoxConnector.commands.responses.FirefoxResponse;
import com.intellij.firefoxConnector.commands.responses.FirefoxResponseHandler;
import com.intellij.firefoxConnector.commands.responses.FirefoxResponseToRequestHandler;
import com.intellij.util.io.socketConnection.ResponseToRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.debugger.connection.BrowserConnection;

public interface FirefoxConnection extends BrowserConnection {
  void sendCommand(FirefoxCommand<?> command);

  <R extends FirefoxResponse & ResponseToRequest> void sendCommand(@NotNull FirefoxCommand<R> command,
                                                        @Nullable FirefoxResponseToRequestHandler<R> handler);

  <R extends FirefoxResponse> void registerHandler(@NotNull Class<R> responseClass, @NotNull FirefoxResponseHandler<R> handler);

  void disconnect();

  int getPort();

  void open();
}
