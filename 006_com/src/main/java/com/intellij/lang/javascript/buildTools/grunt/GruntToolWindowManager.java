/*
 * Project service that owns the bottom "Grunt" tool window. The constructor registers the window,
 * hides it while it has no content, and adds a single GruntToolWindowPanel once GruntfileManager
 * lists at least one Gruntfile. setAvailable repeats that step later, for example from the startup
 * activity, and can also show and focus the window. getPanel reads the panel back from the first
 * content.
 */
package com.intellij.lang.javascript.buildTools.grunt;

import com.intellij.ide.impl.ContentManagerWatcher;
import com.intellij.lang.javascript.buildTools.grunt.ui.GruntToolWindowPanel;
import com.intellij.notification.NotificationDisplayType;
import com.intellij.notification.NotificationGroup;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentManager;
import com.intellij.ui.content.ContentManagerAdapter;
import com.intellij.ui.content.ContentManagerEvent;

import icons.JavaScriptLanguageIcons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GruntToolWindowManager {
  private static final String GRUNT_TOOL_WINDOW_ID = "Grunt";

  /**
   * Grunt Console notifications use display type NONE, so they do not pop up as balloons, and they
   * are tied to the Grunt tool window id.
   */
  public static final NotificationGroup NOTIFICATION_GROUP = new NotificationGroup("Grunt Console", NotificationDisplayType.NONE, true, GRUNT_TOOL_WINDOW_ID);

  private final Project myProject;

  private final ToolWindow myToolWindow;
  private final ContentManager myContentManager;

  public GruntToolWindowManager(@NotNull final Project project, @NotNull final ToolWindowManager toolWindowManager) {
    myProject = project;
    // The window is registered with the project as parent disposable, with closable content, and
    // is allowed to work in dumb mode.
    myToolWindow = toolWindowManager.registerToolWindow(GRUNT_TOOL_WINDOW_ID, true, ToolWindowAnchor.BOTTOM, project, true);
    myToolWindow.setToHideOnEmptyContent(true);
    myToolWindow.setIcon(JavaScriptLanguageIcons.Grunt.Grunt_toolwindow);
    myContentManager = myToolWindow.getContentManager();
    myContentManager.addContentManagerListener(new ContentManagerAdapter() {
      // Content is released as it is removed, so closing the panel's tab frees it; the emptied
      // window then hides.
      public void contentRemoved(ContentManagerEvent event) {
        event.getContent().release();
      }
    });
    addContentIfAny();
    new ContentManagerWatcher(myToolWindow, myContentManager);
  }

  /**
   * Safe to call repeatedly: the early return on existing content stops a second panel being
   * added, and nothing is added while no Gruntfile is registered.
   */
  private void addContentIfAny() {
    if (myContentManager.getContentCount() > 0) {
      return;
    }

    final GruntfileManager gruntfileManager = GruntfileManager.getInstance(myProject);
    if (gruntfileManager.getGruntfiles().isEmpty()) {
      return;
    }

    final GruntToolWindowPanel component = new GruntToolWindowPanel(myProject, myContentManager);
    final Content content = myContentManager.getFactory().createContent(component, "", true);
    content.setCloseable(true);
    content.setPreferredFocusableComponent(component.getPreferredFocusedComponent());
    myContentManager.addContent(content);
    myContentManager.setSelectedContent(content);
  }

  public void setAvailable(final boolean alsoShowAndActivate) {
    addContentIfAny();
    if (alsoShowAndActivate) {
      myToolWindow.show(null);
      // Activation is skipped when the window is already active.
      if (!myToolWindow.isActive()) {
        myToolWindow.activate(null);
      }
    }
  }

  @Nullable
  public GruntToolWindowPanel getPanel() {
    // Index 0 is null before any Gruntfile is found or after the tab is closed; the cast relies on
    // addContentIfAny being the only source of content.
    final Content content = myToolWindow.getContentManager().getContent(0);
    if (content == null) return null;
    return (GruntToolWindowPanel) content.getComponent();
  }

  @NotNull
  public static GruntToolWindowManager getInstance(@NotNull final Project project) {
    return ServiceManager.getService(project, GruntToolWindowManager.class);
  }

  public void hide() {
    myToolWindow.hide(null);
  }
}
