/*
 * Per-project service that maps a settings item's name, such as "Interpreter: remote", to the
 * Behat version last found for it.
 */
package com.jetbrains.php.behat.version;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The Behat version last found for each Behat settings item of the project, by the item's name.
 */
public class BehatVersionCache {
  private final Map<String, String> myVersions = new HashMap<String, String>();

  public static BehatVersionCache getInstance(@NotNull Project project) {
    return ServiceManager.getService(project, BehatVersionCache.class);
  }

  public void clear() {
    myVersions.clear();
  }

  public void setVersion(@NotNull String settingsName, @Nullable String version) {
    // A null version can be stored, and getVersion then answers the same null as for a name never
    // stored.
    myVersions.put(settingsName, version);
  }

  @Nullable
  public String getVersion(@NotNull String settingsName) {
    return myVersions.get(settingsName);
  }
}
