/*
 * Checked failure raised when an argument cannot be turned into the text sent.
 */
package com.intellij.javaee.process.common;

public class JavaeeProcessUtilException extends Exception {
  public JavaeeProcessUtilException(String message, Throwable cause) {
    super(message, cause);
  }
}
