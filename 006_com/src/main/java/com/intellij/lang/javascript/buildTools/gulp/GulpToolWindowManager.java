/*
 * Registers a left-anchored "Gulp" tool window for a project and fills it lazily with one panel
 * holding the task tree. The constructor only registers and configures the window.
 * addContentIfNeeded builds the panel, its title actions and the content on the event-dispatch
 * thread, once, and only when GulpfileManager reports gulpfiles. show calls addContentIfNeeded
 * before showing, so the window gets its content the first time it is displayed with gulpfiles
 * present.
 */
package com.intellij.lang.javascript.buildTools.gulp;

import com.intellij.lang.javascript.buildTools.gulp.actions.AddGulpfileAction;
import com.intellij.lang.javascript.buildTools.gulp.actions.ReloadGulpTaskAction;
import com.intellij.lang.javascript.buildTools.gulp.actions.RemoveGulpfileAction;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.ShortcutSet;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.openapi.wm.ex.ToolWindowEx;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentManager;

import icons.JavaScriptLanguageIcons;

import org.jetbrains.annotations.NotNull;

public class GulpToolWindowManager {

  private static final String GULP_TOOL_WINDOW_ID = "Gulp";

  private final Project myProject;
  private final ToolWindow myToolWindow;
  private final ContentManager myContentManager;

  public GulpToolWindowManager(@NotNull Project project, @NotNull ToolWindowManager toolWindowManager) {
    myProject = project;
    myToolWindow = toolWindowManager.registerToolWindow(GULP_TOOL_WINDOW_ID, true, ToolWindowAnchor.LEFT, project, true);
    // With no content the window stays hidden until addContentIfNeeded adds the panel.
    myToolWindow.setToHideOnEmptyContent(true);
    myToolWindow.setSplitMode(true, null);
    myToolWindow.setIcon(JavaScriptLanguageIcons.BuildTools.Gulp_toolwindow);

    myContentManager = myToolWindow.getContentManager();
  }

  public void addContentIfNeeded() {
    ApplicationManager.getApplication().assertIsDispatchThread();

    // Once the single content exists, later calls, including every show, return here.
    if (myContentManager.getContentCount() > 0) return;

    GulpfileManager gulpfileManager = GulpfileManager.getInstance(myProject);
    // Without gulpfiles nothing is built and the content count stays zero, so a later call tries
    // again.
    if (!gulpfileManager.hasGulpfiles()) return;

    GulpToolWindowPanel panel = new GulpToolWindowPanel(myProject);
    GulpTaskTreeView taskTree = panel.getTaskTree();

    AnAction[] titleActions = new AnAction[] {
      new AddGulpfileAction(),
      new RemoveGulpfileAction(taskTree),
      new ReloadGulpTaskAction(taskTree)
    };

    // Binding each action's shortcut to the tree component makes it fire while the tree has focus;
    // actions with no shortcut set are skipped.
    for (AnAction action : titleActions) {
      ShortcutSet shortcutSet = action.getShortcutSet();
      if (shortcutSet != null) {
        action.registerCustomShortcutSet(shortcutSet, taskTree.getComponent());
      }
    }

    ((ToolWindowEx)myToolWindow).setTitleActions(titleActions);

    Content content = myContentManager.getFactory().createContent(panel, "", true);
    // The content can't be closed; closing it would drop the count to zero and make the next call
    // build a fresh panel.
    content.setCloseable(false);
    content.setPreferredFocusableComponent(panel.getPreferredFocusedComponent());
    myContentManager.addContent(content);

    myContentManager.setSelectedContent(content);

    myToolWindow.setAvailable(true, null);
  }

  public void show(boolean alsoActivate) {
    addContentIfNeeded();

    myToolWindow.show(null);

    // Activation is requested only when asked for, and skipped if the window already has focus.
    if (alsoActivate && !myToolWindow.isActive()) {
      myToolWindow.activate(null);
    }
  }

  @NotNull
  public static GulpToolWindowManager getInstance(@NotNull Project project) {
    return ServiceManager.getService(project, GulpToolWindowManager.class);
  }
}
