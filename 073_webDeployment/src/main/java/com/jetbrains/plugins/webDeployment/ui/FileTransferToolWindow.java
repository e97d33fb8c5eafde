/*
 * Keeps a list of log lines per project as user data on the project. print prefixes each line with
 * the server name and, for error output, an ERROR marker; getLines hands out copies.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The transfer log of a project: lines printed about its servers, kept with the project.
 */
public class FileTransferToolWindow {
  private static final Key<List<String>> LINES = Key.create("web.deployment.transfer.log");

  private FileTransferToolWindow() {
  }

  public static void print(Project project, WebServerConfig server, String message, ConsoleViewContentType type) {
    List<String> lines;
    // Lookup and creation share one lock, so two first callers cannot each store a list and lose
    // lines.
    synchronized (LINES) {
      lines = LINES.get(project);
      if (lines == null) {
        lines = Collections.synchronizedList(new ArrayList<>());
        LINES.set(project, lines);
      }
    }
    // Example: server "prod" with error output "denied" gives "[prod] ERROR denied".
    lines.add((type == ConsoleViewContentType.ERROR_OUTPUT ? "[" + server.getName() + "] ERROR " : "[" + server.getName() + "] ") + message);
  }

  public static void printWithTimestamp(Project project, WebServerConfig server, String message, ConsoleViewContentType type,
                                        PublishConfig.TraceLevel traceLevel) {
    // The time follows the server prefix, as in "[prod] [14:05:09] uploaded".
    print(project, server, "[" + new SimpleDateFormat("HH:mm:ss").format(new Date()) + "] " + message, type);
  }

  /** The lines printed so far for the project. */
  public static List<String> getLines(Project project) {
    List<String> lines = LINES.get(project);
    // The result is empty before the first print, and later prints do not change a copy already
    // handed out.
    return lines == null ? Collections.emptyList() : new ArrayList<>(lines);
  }
}
