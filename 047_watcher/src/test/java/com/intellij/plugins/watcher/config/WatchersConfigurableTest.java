/*
 * Builds the settings component from project options set up beforehand and finds its check box
 * list by walking the Swing tree. It then checks that unticking an item marks the page modified,
 * and that apply pushes the change into the options and notifies the listener once.
 */
package com.intellij.plugins.watcher.config;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.openapi.util.Pair;
import com.intellij.plugins.watcher.model.ProjectTasksOptions;
import com.intellij.plugins.watcher.model.TaskOptions;
import com.intellij.ui.CheckBoxList;
import org.junit.jupiter.api.Test;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The File Watchers settings page lists the project's watchers with check boxes; unchecking one and applying switches it off. */
class WatchersConfigurableTest {
  @Test
  void uncheckedWatchersAreSwitchedOffOnApply() {
    HostProject project = new HostProject("settings", "/tmp/settings");
    ProjectTasksOptions options = ProjectTasksOptions.getInstance(project);
    options.setTasks(List.of(Pair.create(task("Less"), true), Pair.create(task("Sass"), false)));
    // A suppressed name that apply must keep as it is.
    options.setSuppressedTaskNames(List.of("TypeScript"));
    List<Boolean> told = new ArrayList<>();
    // Added after setTasks so only calls caused by apply are recorded; each call stores its
    // hasEnabledTasks flag.
    options.addTaskConfigurationListener((hasEnabledTasks, withImmediateSync) -> told.add(hasEnabledTasks));
    WatchersConfigurable configurable = (WatchersConfigurable)PluginDescriptors.of("com.intellij.projectConfigurable").stream()
      .filter(r -> r.className.equals(WatchersConfigurable.class.getName())).findFirst().orElseThrow().instance(project);

    CheckBoxList<TaskOptions> list = find(configurable.createComponent(), CheckBoxList.class);
    assertEquals(List.of("Less", "Sass"), List.of(list.getItemAt(0).getName(), list.getItemAt(1).getName()));
    assertEquals(List.of(true, false), List.of(list.isItemSelected(0), list.isItemSelected(1)));
    // A freshly built page matches the options, so it is not modified.
    assertFalse(configurable.isModified());

    list.setItemSelected(0, false);
    assertTrue(configurable.isModified());
    configurable.apply();
    assertFalse(options.hasEnabledTasks());
    // Exactly one notification, and false since Sass was already off and Less is now off too.
    assertEquals(List.of(false), told);
    assertEquals(List.of("TypeScript"), options.getSuppressedTaskNames());
  }

  private static TaskOptions task(String name) {
    TaskOptions options = new TaskOptions();
    options.setName(name);
    options.setFileExtension(name.toLowerCase());
    return options;
  }

  /**
   * Depth-first search that returns the component itself if it is of the type, else the first
   * match among its descendants in child order, else null.
   */
  private static <T> T find(Component component, Class<T> type) {
    if (type.isInstance(component)) return type.cast(component);
    if (component instanceof Container) {
      for (Component child : ((Container)component).getComponents()) {
        T found = find(child, type);
        if (found != null) return found;
      }
    }
    return null;
  }
}
