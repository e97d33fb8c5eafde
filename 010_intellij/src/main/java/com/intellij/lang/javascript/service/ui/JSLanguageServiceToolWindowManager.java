package com.intellij.lang.javascript.service.ui;

import com.intellij.lang.javascript.integration.JSAnnotationError;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentFactory;

import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import org.jetbrains.annotations.NotNull;

/**
 * The tool window of a language service: a list of the problems it last reported, under a tab named
 * after the service.
 */
public class JSLanguageServiceToolWindowManager {
  @NotNull private final Project myProject;
  @NotNull private final String myToolWindowId;
  private final DefaultListModel<String> myErrors = new DefaultListModel<>();
  private Content myContent;

  public JSLanguageServiceToolWindowManager(@NotNull Project project, @NotNull String toolWindowId) {
    myProject = project;
    myToolWindowId = toolWindowId;
  }

  @NotNull
  private synchronized Content getContent() {
    if (myContent == null) {
      ToolWindowManager manager = ToolWindowManager.getInstance(myProject);
      ToolWindow window = manager.getToolWindow(myToolWindowId);
      if (window == null) window = manager.registerToolWindow(myToolWindowId, false, ToolWindowAnchor.BOTTOM);
      myContent = ContentFactory.SERVICE.getInstance().createContent(new JScrollPane(new JList<>(myErrors)), myToolWindowId, false);
      window.getContentManager().addContent(myContent);
    }
    return myContent;
  }

  /** Names the tab (the service and its version). */
  public void setName(@NotNull String name) {
    getContent().setDisplayName(name);
  }

  /** Shows the problems in place of the ones shown before; with activate, the tool window is shown too. */
  public void logCurrentErrors(@NotNull List<JSAnnotationError> errors, boolean activate) {
    getContent();
    myErrors.clear();
    for (JSAnnotationError error : errors) {
      String path = error.getAbsoluteFilePath();
      myErrors.addElement((path == null ? "" : path + "(" + error.getLine() + "," + error.getColumn() + "): ") + error.getDescription());
    }
    if (activate) ToolWindowManager.getInstance(myProject).getToolWindow(myToolWindowId).show(null);
  }

  /** The problems shown, one line each. */
  @NotNull
  public List<String> getShownErrors() {
    return java.util.Collections.list(myErrors.elements());
  }
}
