// Stand-in for the host debugger's tab layouter: adds no content of its own to the session's tab.
package com.intellij.xdebugger.ui;

public class XDebugTabLayouter {
  public void registerAdditionalContent(com.intellij.execution.ui.RunnerLayoutUi ui) {
  }
}
