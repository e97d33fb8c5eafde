/*
 * Puts one servers panel into the tool window as unnamed content that cannot be locked. Its
 * disposal is tied to the project.
 */
package com.intellij.javaee.view;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowFactory;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentFactory;

/**
 * Fills the Application Servers tool window with the project's servers and their artifacts.
 */
public class ServersToolWindowFactory implements ToolWindowFactory {
  public void createToolWindowContent(Project project, ToolWindow toolWindow) {
    ServersToolWindowContent serversContent = new ServersToolWindowContent(project);
    Content content = ContentFactory.getInstance().createContent(serversContent.getMainPanel(), "", false);
    toolWindow.getContentManager().addContent(content);
    // Registering the panel with the project as its parent disposes the panel when the project is
    // disposed.
    Disposer.register(project, serversContent);
  }
}
