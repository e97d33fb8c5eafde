// Stand-in for the host's command processor: a command runs at once on the calling thread.
package com.intellij.openapi.command;

import com.intellij.openapi.project.Project;

public class CommandProcessor {
  private static final CommandProcessor ourInstance = new CommandProcessor();

  public static CommandProcessor getInstance() {
    return ourInstance;
  }

  public void executeCommand(Project project, Runnable runnable, String name, Object groupId) {
    runnable.run();
  }

  public void executeCommand(Project project, Runnable runnable, String name, Object groupId, com.intellij.openapi.editor.Document document) {
    runnable.run();
  }
}
