// Stand-in for the host's tool window ids.
package com.intellij.openapi.wm;

public interface ToolWindowId {
  String DUPLICATES = "Duplicates";

  String DEBUG = "Debug";
}
