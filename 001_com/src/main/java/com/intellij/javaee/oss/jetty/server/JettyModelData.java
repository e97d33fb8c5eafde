package com.intellij.javaee.oss.jetty.server;

/**
 * The stored settings of a Jetty run configuration's server model (its "data" element).
 */
public interface JettyModelData {
  int getJndiPort();

  void setJndiPort(int jndiPort);
}
