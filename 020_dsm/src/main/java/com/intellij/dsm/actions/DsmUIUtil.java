/*
 * Opens matrix views as tabs of one tool window keyed by TOOL_WINDOW_ID, creating that window the
 * first time it is missing.
 */
package com.intellij.dsm.actions;

import com.intellij.dsm.ui.DsmView;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentManager;

import org.jetbrains.annotations.NonNls;

public class DsmUIUtil {
  @NonNls public static final String TOOL_WINDOW_ID = "DSM";

  private DsmUIUtil() {
  }

  /** Opens the view as a new, selected tab of the DSM tool window, registering the window on first use. */
  public static void showView(Project project, DsmView<?> view, String name) {
    ToolWindowManager toolWindowManager = ToolWindowManager.getInstance(project);
    ToolWindow toolWindow = toolWindowManager.getToolWindow(TOOL_WINDOW_ID);
    // The window is registered at the bottom anchor only when the manager does not know the id
    // yet; later calls reuse it.
    if (toolWindow == null) {
      toolWindow = toolWindowManager.registerToolWindow(TOOL_WINDOW_ID, true, ToolWindowAnchor.BOTTOM, project);
    }
    ContentManager contentManager = toolWindow.getContentManager();
    Content content = contentManager.getFactory().createContent(view, name, true);
    // Every call adds a new tab, even for a name already shown, and then selects it and activates
    // the window.
    contentManager.addContent(content);
    contentManager.setSelectedContent(content);
    toolWindow.activate(null);
  }
}
