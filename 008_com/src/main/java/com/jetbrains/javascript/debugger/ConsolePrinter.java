package com.jetbrains.javascript.debugger;

import com.intellij.execution.ui.ConsoleView;
import com.intellij.javascript.debugger.impl.JSDebugProcess;

/**
 * Prints a page's console messages into the debug session's console, each on a line with its source ("url:line") when
 * known and wanted.
 */
public class ConsolePrinter {
  private final JSDebugProcess<?> debugProcess;
  private final boolean printSource;

  public ConsolePrinter(JSDebugProcess<?> debugProcess, boolean printSource) {
    this.debugProcess = debugProcess;
    this.printSource = printSource;
  }

  public void add(ConsoleMessage message) {
    ConsoleView console = debugProcess.getSession().getConsoleView();
    if (console == null) {
      return;
    }
    String text = message.getMessage();
    if (printSource && message.getUrl() != null) {
      text += " (" + message.getUrl() + (message.getLine() < 0 ? "" : ":" + (message.getLine() + 1)) + ")";
    }
    console.print(text + "\n", message.getType().getContentType());
  }
}
