// Stand-in for the host's log tabs of a run tab: each log console is a console view that prints what its reader gives,
// kept by name with the run's process (KEY).
package com.intellij.diagnostic.logging;

import com.intellij.execution.configurations.AdditionalTabComponentManager;
import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LogConsoleManagerBase implements LogConsoleManager, AdditionalTabComponentManager {
  public static final Key<LogConsoleManagerBase> KEY = Key.create("LOG_CONSOLES");
  private final Project myProject;
  private final Map<String, ConsoleViewImpl> myConsoles = new ConcurrentHashMap<>();

  public LogConsoleManagerBase(Project project) {
    myProject = project;
  }

  public void addLogConsole(String name, Reader reader, String id) {
    ConsoleViewImpl console = new ConsoleViewImpl(myProject, true);
    myConsoles.put(name, console);
    Thread thread = new Thread(() -> {
      char[] buffer = new char[1024];
      try {
        for (int n; (n = reader.read(buffer)) >= 0; ) console.print(new String(buffer, 0, n), ConsoleViewContentType.NORMAL_OUTPUT);
      }
      catch (IOException ignored) {
        // the log's writer is gone
      }
    }, name);
    thread.setDaemon(true);
    thread.start();
  }

  public Map<String, ConsoleViewImpl> getLogConsoles() {
    return myConsoles;
  }
}
