/*
 * Puts a new GulpTaskTreeView, wrapped in a scroll pane, in a tool-window panel. It answers
 * help-ID data requests with a fixed help topic and passes every other data key to the superclass.
 */
package com.intellij.lang.javascript.buildTools.gulp;

import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.SimpleToolWindowPanel;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.ScrollPaneFactory;

import javax.swing.JComponent;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GulpToolWindowPanel extends SimpleToolWindowPanel {

  private static final String HELP_ID = "reference.tool.window.js.build_tools.gulp";

  private final Project myProject;
  private final GulpTaskTreeView myTaskTree;

  public GulpToolWindowPanel(@NotNull Project project) {
    super(true, true);

    myProject = project;
    myTaskTree = new GulpTaskTreeView(project, null);
    // The tree's parent disposable is the project, so it is disposed with the project, not with
    // this panel.
    Disposer.register(project, myTaskTree);
    setContent(ScrollPaneFactory.createScrollPane(myTaskTree.getComponent(), 20, 30));
  }

  @Override
  @Nullable
  public Object getData(@NonNls String dataId) {
    // Only the help key is answered here; all other keys fall through to the default lookup.
    if (PlatformDataKeys.HELP_ID.is(dataId)) {
      return HELP_ID;
    }
    return super.getData(dataId);
  }

  @NotNull
  public Project getProject() {
    return myProject;
  }

  @NotNull
  public GulpTaskTreeView getTaskTree() {
    return myTaskTree;
  }

  @Nullable
  public JComponent getPreferredFocusedComponent() {
    return myTaskTree.getComponent();
  }
}
