// Stand-in for the host's test console printable: prints itself to a printer.
package com.intellij.execution.testframework;

public interface Printable {
  void printOn(Printer printer);
}
