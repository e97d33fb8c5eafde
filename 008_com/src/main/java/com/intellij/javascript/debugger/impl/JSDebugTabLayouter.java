/*
 * Builds the JavaScript debugger tab's extra content by handing the layout, the debug process and
 * one id counter to each RunnerContentProvider extension in turn.
 */
package com.intellij.javascript.debugger.impl;

import com.intellij.execution.ui.RunnerLayoutUi;
import com.intellij.xdebugger.ui.XDebugTabLayouter;
import com.jetbrains.javascript.debugger.RunnerContentProvider;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The debugger tab's layout of a JavaScript debug process: the registered content providers add their tabs.
 */
public class JSDebugTabLayouter extends XDebugTabLayouter {
  private final JSDebugProcess<?> debugProcess;

  public JSDebugTabLayouter(JSDebugProcess<?> debugProcess) {
    this.debugProcess = debugProcess;
  }

  @Override
  public void registerAdditionalContent(RunnerLayoutUi ui) {
    // Fresh for each call and shared by all of that call's providers, so the ids they draw from it
    // don't repeat within one layout.
    AtomicInteger contentIdGenerator = new AtomicInteger();
    for (RunnerContentProvider provider : RunnerContentProvider.EP_NAME.getExtensions()) {
      provider.registerContent(ui, debugProcess, contentIdGenerator);
    }
  }
}
