/*
 * Forwards log-message responses from the Firefox connection to a console printer bound to the
 * debug process, and drops them once that process has been disposed.
 */
package com.intellij.firefoxConnector.debugger;

import com.intellij.firefoxConnector.commands.responses.FirefoxResponseHandler;
import com.intellij.firefoxConnector.commands.responses.LogMessageResponse;
import com.intellij.openapi.util.Disposer;
import com.jetbrains.javascript.debugger.ConsolePrinter;

import org.jetbrains.annotations.NotNull;

public class ConsoleResponseHandler extends FirefoxResponseHandler<LogMessageResponse> {
  private final ConsolePrinter consolePrinter;
  private final FirefoxDebugProcess debugProcess;

  public ConsoleResponseHandler(@NotNull FirefoxDebugProcess debugProcess) {
    this.debugProcess = debugProcess;
    consolePrinter = new ConsolePrinter(this.debugProcess, true);
  }

  @Override
  public void processResponse(LogMessageResponse response) {
    // Messages can still arrive after the session is torn down, so this check keeps them from
    // reaching the printer of a disposed process.
    if (!Disposer.isDisposed(debugProcess)) {
      consolePrinter.add(response);
    }
  }
}
