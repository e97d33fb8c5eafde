/*
 * A project service that holds the task list, kept in TasksPersistentComponent, together with the
 * project's suppressed task names. setTasks stores the list, works out two flags from it and
 * passes them to each registered listener. findTasksForFile and the two flag checks each scan the
 * same pairs of options and enabled flags.
 */
package com.intellij.plugins.watcher.model;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.plugins.watcher.FwTaskConfigurationListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The project's file watchers (project service): its tasks with their enabled flags, and the suppressed task names; the
 * configuration listeners are told whenever the tasks are set.
 */
@State(name = "ProjectTasksOptions")
public class ProjectTasksOptions extends TasksPersistentComponent {
  private final Project myProject;
  private List<String> mySuppressedTaskNames = Collections.emptyList();
  /**
   * A copy-on-write list, so a listener can be added while setTasks is going through the list.
   */
  private final List<FwTaskConfigurationListener> myListeners = new CopyOnWriteArrayList<FwTaskConfigurationListener>();

  public ProjectTasksOptions(Project project) {
    myProject = project;
  }

  public static ProjectTasksOptions getInstance(Project project) {
    return ServiceManager.getService(project, ProjectTasksOptions.class);
  }

  /** The enabled tasks whose file scope (scope and file type) holds the file; none for a file that is not on disk. */
  @NotNull
  public List<TaskOptions> findTasksForFile(@Nullable VirtualFile file) {
    List<TaskOptions> tasks = new ArrayList<TaskOptions>();
    // A null file gets a new empty list, which the caller may add to.
    if (file == null) return tasks;
    for (Pair<TaskOptions, Boolean> task : getTasks()) {
      // Boolean.TRUE.equals counts a null flag as disabled. For an enabled task, the file must
      // also lie inside that task's scope for this project.
      if (Boolean.TRUE.equals(task.getSecond()) && task.getFirst().getFileScope(myProject).contains(file)) tasks.add(task.getFirst());
    }
    return tasks;
  }

  public void addTaskConfigurationListener(@NotNull FwTaskConfigurationListener listener) {
    myListeners.add(listener);
  }

  @Override
  public void setTasks(List<Pair<TaskOptions, Boolean>> tasks) {
    // The superclass stores the tasks first, so the flag checks below read the new list.
    super.setTasks(tasks);
    // Both flags are worked out once, so every listener receives the same pair.
    boolean hasEnabledTasks = hasEnabledTasks();
    boolean hasEnabledTasksWithImmediateSync = hasEnabledTasksWithImmediateSync();
    for (FwTaskConfigurationListener listener : myListeners) {
      listener.taskConfigurationChanged(hasEnabledTasks, hasEnabledTasksWithImmediateSync);
    }
  }

  /**
   * Stops at the first enabled task; an empty list gives false.
   */
  public boolean hasEnabledTasks() {
    for (Pair<TaskOptions, Boolean> task : getTasks()) {
      if (Boolean.TRUE.equals(task.getSecond())) return true;
    }
    return false;
  }

  /**
   * True only when a single task is both enabled and set to immediate sync.
   */
  public boolean hasEnabledTasksWithImmediateSync() {
    for (Pair<TaskOptions, Boolean> task : getTasks()) {
      if (Boolean.TRUE.equals(task.getSecond()) && task.getFirst().isImmediateSync()) return true;
    }
    return false;
  }

  @NotNull
  @Override
  public List<String> getSuppressedTaskNames() {
    return mySuppressedTaskNames;
  }

  @Override
  public void setSuppressedTaskNames(@NotNull List<String> names) {
    // The list is stored as given, not copied.
    mySuppressedTaskNames = names;
  }
}
