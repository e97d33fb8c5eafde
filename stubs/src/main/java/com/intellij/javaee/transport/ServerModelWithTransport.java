// Stand-in for the Java EE plug-in's server model that reaches its server through a transport: whether it can deploy.
package com.intellij.javaee.transport;

public interface ServerModelWithTransport {
  boolean isDeployAllowed();
}
