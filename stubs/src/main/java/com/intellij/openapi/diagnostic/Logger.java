// Stand-in for the host's logger: hands on to java.util.logging; debug is off.
package com.intellij.openapi.diagnostic;

import java.util.logging.Level;

public class Logger {
  private final java.util.logging.Logger myLogger;

  private Logger(String category) {
    myLogger = java.util.logging.Logger.getLogger(category);
  }

  public static Logger getInstance(String category) {
    return new Logger(category);
  }

  public static Logger getInstance(Class<?> cl) {
    return new Logger("#" + cl.getName());
  }

  /**
   * Always false here, whatever level java.util.logging has; the host's logger answers from its
   * configuration.
   */
  public boolean isDebugEnabled() {
    return false;
  }

  public void debug(String message) {
    myLogger.fine(message);
  }

  public void info(String message) {
    myLogger.info(message);
  }

  public void warn(String message) {
    myLogger.warning(message);
  }

  public void warn(String message, Throwable t) {
    myLogger.log(Level.WARNING, message, t);
  }

  public void warn(Throwable t) {
    myLogger.log(Level.WARNING, String.valueOf(t), t);
  }

  public void error(String message) {
    myLogger.severe(message);
  }

  public void error(Throwable t) {
    myLogger.log(Level.SEVERE, String.valueOf(t), t);
  }

  public void debug(String message, Throwable t) {
    myLogger.log(Level.FINE, message, t);
  }

  public void debug(Throwable t) {
    myLogger.log(Level.FINE, "", t);
  }

  public void info(Throwable t) {
    myLogger.log(Level.INFO, "", t);
  }

  public boolean assertTrue(boolean value) {
    if (!value) myLogger.severe("Assertion failed");
    return value;
  }

  public boolean assertTrue(boolean value, String message) {
    if (!value) error(message);
    return value;
  }

  /**
   * The throwable is dropped here; the host's logger records it with the message.
   */
  public void info(String message, Throwable t) {
    info(message);
  }

  public void error(String message, Attachment... attachments) {
    StringBuilder text = new StringBuilder(message);
    for (Attachment attachment : attachments) text.append('\n').append(attachment);
    error(text.toString());
  }

  /**
   * Only the message reaches the log, here and in the overload with attachments; the host's logger
   * records the throwable too.
   */
  public void error(String message, Throwable t) {
    error(message);
  }

  public void error(String message, Throwable t, Attachment... attachments) {
    error(message, attachments);
  }

  public void error(String message, Throwable t, String... details) {
    error(message + (details.length == 0 ? "" : "\n" + String.join("\n", details)), t);
  }

  /** Makes the loggers of categories. */
  public interface Factory {
    Logger getLoggerInstance(String category);
  }

  /** The stand-in's loggers hand on to java.util.logging whatever factory is set. */
  public static void setFactory(Class<? extends Factory> factory) {
  }
}
