// Stand-in for the host's tool window factory: fills a registered (com.intellij.toolWindow) window when it is first asked for.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;

public interface ToolWindowFactory {
  void createToolWindowContent(Project project, ToolWindow toolWindow);
}
