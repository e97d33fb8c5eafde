// Stand-in for the host's printer that keeps what is printed until a printer to hand it on to is set.
package com.intellij.execution.testframework;

import com.intellij.execution.filters.HyperlinkInfo;
import com.intellij.execution.ui.ConsoleViewContentType;

import java.util.ArrayList;
import java.util.List;

public class DeferingPrinter implements Printer {
  private final List<Printable> myDeferred = new ArrayList<>();

  @Override
  public void print(String text, ConsoleViewContentType contentType) {
    onNewAvailable(printer -> printer.print(text, contentType));
  }

  @Override
  public void onNewAvailable(Printable printable) {
    myDeferred.add(printable);
  }

  @Override
  public void printHyperlink(String text, HyperlinkInfo info) {
    onNewAvailable(new HyperLink(text, info));
  }

  /** Prints what was kept on the printer. */
  public void printAndForget(Printer printer) {
    for (Printable printable : myDeferred) printable.printOn(printer);
    myDeferred.clear();
  }
}
