/*
 * Holds one page console message as parsed from the browser and serves it through ConsoleMessage
 * so the IDE console can print it; it comes unasked and has no request id.
 */
package com.intellij.firefoxConnector.commands.responses;

import com.jetbrains.javascript.debugger.ConsoleMessage;
import com.jetbrains.javascript.debugger.ConsoleMessageType;

/**
 * A message the page wrote to its console.
 */
public class LogMessageResponse extends FirefoxResponse implements ConsoleMessage {
  private final String myMessage;
  private final ConsoleMessageType myType;
  private final String myUrl;
  /**
   * Kept as sent; the factory gives -1 when the line is absent, and the debug process test shows
   * line=1 printed as :2.
   */
  private final int myLine;

  public LogMessageResponse(String message, ConsoleMessageType type, String url, int line) {
    myMessage = message;
    myType = type;
    myUrl = url;
    myLine = line;
  }

  @Override
  public String getMessage() {
    return myMessage;
  }

  @Override
  public ConsoleMessageType getType() {
    return myType;
  }

  @Override
  public String getUrl() {
    return myUrl;
  }

  @Override
  public int getLine() {
    return myLine;
  }
}
