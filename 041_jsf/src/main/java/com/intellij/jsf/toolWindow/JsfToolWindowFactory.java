/*
 * When the tool window is created, builds one new JsfView for the project and adds it to the
 * window's content manager as a single content with an empty display name.
 */
package com.intellij.jsf.toolWindow;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowFactory;
import com.intellij.ui.content.ContentFactory;

/**
 * Fills the JSF tool window with the JSF view.
 */
public class JsfToolWindowFactory implements ToolWindowFactory {
  @Override
  public void createToolWindowContent(Project project, ToolWindow toolWindow) {
    toolWindow.getContentManager().addContent(ContentFactory.SERVICE.getInstance().createContent(new JsfView(project), "", false));
  }
}
