package com.intellij.plugins.watcher.model;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/** The watchers kept for the whole application (application service), as the host saved them; a template takes its last program from there. */
@State(name = "ApplicationTasksOptions")
public class ApplicationTasksOptions extends TasksPersistentComponent {
  private List<String> mySuppressedTaskNames = Collections.emptyList();

  public static ApplicationTasksOptions getInstance() {
    return ServiceManager.getService(ApplicationTasksOptions.class);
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
