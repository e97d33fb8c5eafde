// Stand-in for the host's run configurations of a project: kept in memory per project, in the order they were added;
// the listeners hear of each one added, changed or removed.
package com.intellij.execution;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RunManager {
  private static final Key<RunManagerEx> KEY = Key.create("RunManager");
  private final Project myProject;
  private final List<RunnerAndConfigurationSettings> mySettings = new CopyOnWriteArrayList<>();
  private final List<RunManagerAdapter> myListeners = new CopyOnWriteArrayList<>();

  RunManager(Project project) {
    myProject = project;
  }

  public static RunManager getInstance(Project project) {
    return RunManagerEx.getInstanceEx(project);
  }

  static RunManagerEx instance(Project project) {
    synchronized (project) {
      RunManagerEx manager = project.getUserData(KEY);
      if (manager == null) project.putUserData(KEY, manager = new RunManagerEx(project));
      return manager;
    }
  }

  public RunConfiguration[] getAllConfigurations() {
    List<RunConfiguration> result = new ArrayList<>();
    for (RunnerAndConfigurationSettings settings : mySettings) result.add(settings.getConfiguration());
    return result.toArray(new RunConfiguration[0]);
  }

  public List<RunnerAndConfigurationSettings> getConfigurationSettings(ConfigurationType type) {
    List<RunnerAndConfigurationSettings> result = new ArrayList<>();
    for (RunnerAndConfigurationSettings settings : mySettings) if (settings.getType() == type) result.add(settings);
    return result;
  }

  public List<RunnerAndConfigurationSettings> getSortedConfigurations() {
    // Returns them in the order they were added, where the IDE's RunManager sorts them by type and
    // folder.
    return new ArrayList<>(mySettings);
  }

  /** A new configuration of the factory's kind, named; not added yet. */
  public RunnerAndConfigurationSettings createRunConfiguration(String name, ConfigurationFactory factory) {
    RunConfiguration configuration = factory.createTemplateConfiguration(myProject);
    configuration.setName(name);
    return new RunnerAndConfigurationSettings() {
      @Override
      public RunConfiguration getConfiguration() {
        return configuration;
      }

      @Override
      public ConfigurationType getType() {
        return factory.getType();
      }
    };
  }

  /**
   * This stub ignores isShared; in the IDE it decides whether the configuration is stored as
   * shared with the project.
   */
  public void addConfiguration(RunnerAndConfigurationSettings settings, boolean isShared) {
    mySettings.add(settings);
    for (RunManagerAdapter listener : myListeners) listener.runConfigurationAdded(settings);
  }

  public void removeConfiguration(RunnerAndConfigurationSettings settings) {
    if (!mySettings.remove(settings)) return;
    for (RunManagerAdapter listener : myListeners) listener.runConfigurationRemoved(settings);
  }

  /** Tells the listeners that the settings' configuration was edited. */
  public void fireRunConfigurationChanged(RunnerAndConfigurationSettings settings) {
    for (RunManagerAdapter listener : myListeners) listener.runConfigurationChanged(settings);
  }

  public void addRunManagerListener(RunManagerAdapter listener) {
    myListeners.add(listener);
  }

  public void removeRunManagerListener(RunManagerAdapter listener) {
    myListeners.remove(listener);
  }

  public List<RunnerAndConfigurationSettings> getConfigurationSettingsList(ConfigurationType type) {
    return getConfigurationSettings(type);
  }

  public List<RunConfiguration> getConfigurationsList(ConfigurationType type) {
    List<RunConfiguration> configurations = new java.util.ArrayList<>();
    for (RunnerAndConfigurationSettings settings : getConfigurationSettings(type)) configurations.add(settings.getConfiguration());
    return configurations;
  }

  /** The name, or the name with the first free " (n)" after it, that none of the names has. */
  public static String suggestUniqueName(String name, java.util.Collection<String> existingNames) {
    if (!existingNames.contains(name)) return name;
    for (int i = 1; ; i++) {
      String candidate = name + " (" + i + ")";
      if (!existingNames.contains(candidate)) return candidate;
    }
  }
}
