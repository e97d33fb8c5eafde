package com.intellij.javaee.util;

import com.intellij.openapi.diagnostic.Logger;

/**
 * ILogger over a host logger: exceptions and messages go to debug or error level.
 */
public class LoggerWrapper implements ILogger {
  private final Logger myLogger;

  public LoggerWrapper(Logger logger) {
    myLogger = logger;
  }

  public void debugEx(Exception e) {
    myLogger.debug(e);
  }

  public void errorEx(Exception e) {
    myLogger.error(e);
  }

  public void debug(String message) {
    myLogger.debug(message);
  }

  public void error(String message) {
    myLogger.error(message);
  }
}
