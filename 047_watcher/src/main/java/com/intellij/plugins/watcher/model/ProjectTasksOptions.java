package com.intellij.plugins.watcher.model;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The project's file watchers (project service): its tasks with their enabled flags, and the suppressed task names. */
@State(name = "ProjectTasksOptions")
public class ProjectTasksOptions extends TasksPersistentComponent {
  private final Project myProject;
  private List<String> mySuppressedTaskNames = Collections.emptyList();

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
    if (file == null) return tasks;
    for (Pair<TaskOptions, Boolean> task : getTasks()) {
      if (Boolean.TRUE.equals(task.getSecond()) && task.getFirst().getFileScope(myProject).contains(file)) tasks.add(task.getFirst());
    }
    return tasks;
  }

  @NotNull
  @Override
  public List<String> getSuppressedTaskNames() {
    return mySuppressedTaskNames;
  }

  @Override
  public void setSuppressedTaskNames(@NotNull List<String> names) {
    mySuppressedTaskNames = names;
  }
}
