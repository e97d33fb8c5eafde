package com.jetbrains.javascript.debugger;

/**
 * A message a page wrote to its console: text, kind and, where known, the URL and line that wrote it (-1: none).
 */
public interface ConsoleMessage {
  String getMessage();

  ConsoleMessageType getType();

  String getUrl();

  int getLine();
}
