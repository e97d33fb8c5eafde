// Stand-in for the Java EE plug-in's transport type interface.
package com.intellij.javaee.transport;

public interface TransportType {
  String getName();

  TransportHostTargetEditor createTargetEditor();
}
