package com.jetbrains.php.drupal.settings;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.jetbrains.php.drupal.DrupalVersion;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The project's Drupal settings: whether Drupal support is on, and the major version of the Drupal installation.
 */
public class DrupalDataService {
  private boolean myEnabled;
  private int myVersion;

  public static DrupalDataService getInstance(@NotNull Project project) {
    return ServiceManager.getService(project, DrupalDataService.class);
  }

  public boolean isEnabled() {
    return myEnabled;
  }

  public void setEnabled(boolean enabled) {
    myEnabled = enabled;
  }

  public void setVersion(int version) {
    myVersion = version;
  }

  /**
   * The version set, or null when it is no known Drupal version.
   */
  @Nullable
  public DrupalVersion getVersion() {
    return DrupalVersion.find(myVersion);
  }

  public boolean isVersionValid() {
    return getVersion() != null;
  }
}
