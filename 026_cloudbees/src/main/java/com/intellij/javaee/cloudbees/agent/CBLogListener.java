/*
 * Callback for logged lines; NULL is a no-op for when nothing listens.
 */
package com.intellij.javaee.cloudbees.agent;

public interface CBLogListener {
  CBLogListener NULL = new CBLogListener() { public void lineLogged(String line, String type, String ignored) {} };

  void lineLogged(String line, String type, String store);
}
