/*
 * Logs exceptions or messages at debug or error level.
 */
package com.intellij.javaee.util;

public interface ILogger {
  void debugEx(Exception e);

  void errorEx(Exception e);

  void debug(String message);

  void error(String message);
}
