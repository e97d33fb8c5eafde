// Stand-in for the host's log console manager of a run tab: the contract only.
package com.intellij.diagnostic.logging;

import java.io.Reader;

public interface LogConsoleManager {
  void addLogConsole(String name, Reader reader, String id);
}
