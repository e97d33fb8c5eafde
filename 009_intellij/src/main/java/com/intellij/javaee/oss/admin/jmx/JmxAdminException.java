/*
 * A checked exception that only wraps a cause and takes its message from that cause.
 */
package com.intellij.javaee.oss.admin.jmx;

public class JmxAdminException extends Exception {
  public JmxAdminException(Throwable cause) {
    super(cause);
  }
}
