/*
 * Connects the project's ProjectTasksOptions service with a lazily created WatchersPanel. The
 * panel is built on first request and filled from the stored options. Edits are compared against
 * those options, and apply writes the suppressed names first and then the tasks.
 */
package com.intellij.plugins.watcher.config;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.project.Project;
import com.intellij.plugins.watcher.config.ui.WatchersPanel;
import com.intellij.plugins.watcher.model.ProjectTasksOptions;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

/** The File Watchers settings page of a project: its panel shows the project's watchers, and applying sets them. */
public class WatchersConfigurable implements Configurable {
  private final Project myProject;
  private WatchersPanel myPanel;

  public WatchersConfigurable(@NotNull Project project) {
    myProject = project;
  }

  @Override
  public String getDisplayName() {
    return "File Watchers";
  }

  @NotNull
  public WatchersPanel getPanel() {
    if (myPanel == null) {
      myPanel = new WatchersPanel(myProject);
      reset();
    }
    return myPanel;
  }

  @Override
  public JComponent createComponent() {
    return getPanel().getComponent();
  }

  @Override
  public boolean isModified() {
    // The panel's own flag is combined with a check of the suppressed names against the stored
    // list; the comparison is element by element and in order.
    return getPanel().isModified() ||
           !getPanel().getState().getSuppressedTaskNames().equals(ProjectTasksOptions.getInstance(myProject).getSuppressedTaskNames());
  }

  @Override
  public void apply() {
    FileWatchersState state = getPanel().getState();
    ProjectTasksOptions options = ProjectTasksOptions.getInstance(myProject);
    // setTasks is the call that notifies the configuration listeners, so it comes last, after the
    // suppressed names are already stored.
    options.setSuppressedTaskNames(state.getSuppressedTaskNames());
    options.setTasks(state.getTasks());
  }

  @Override
  public void reset() {
    ProjectTasksOptions options = ProjectTasksOptions.getInstance(myProject);
    getPanel().reset(new FileWatchersState(options.getTasks(), options.getSuppressedTaskNames()));
  }

  @Override
  public void disposeUIResources() {
    // Only the reference is dropped; the next getPanel call rebuilds the panel from the stored
    // options.
    myPanel = null;
  }
}
