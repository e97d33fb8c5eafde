// Stand-in for the host's test console printer.
package com.intellij.execution.testframework;

import com.intellij.execution.filters.HyperlinkInfo;
import com.intellij.execution.ui.ConsoleViewContentType;

/**
 * Receives text, printables and hyperlinks.
 */
public interface Printer {
  void print(String text, ConsoleViewContentType contentType);

  void onNewAvailable(Printable printable);

  void printHyperlink(String text, HyperlinkInfo info);
}
