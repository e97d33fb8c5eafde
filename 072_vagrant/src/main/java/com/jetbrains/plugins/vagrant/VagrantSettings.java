/*
 * Holds the application-wide Vagrant executable path in vagrant.xml under the app config
 * directory, defaulting to the bare command "vagrant". Until a path has been set,
 * getVagrantExecutable prefers the first non-empty deprecated per-project path, so older project
 * settings still take effect.
 */
package com.jetbrains.plugins.vagrant;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.util.text.StringUtil;

import org.jetbrains.annotations.NotNull;

@State(
  name = "VagrantSettings",
  storages = {@Storage(file = "$APP_CONFIG$/vagrant.xml")}
)
public class VagrantSettings implements PersistentStateComponent<VagrantSettings> {

  private String myVagrantPath = detectVagrantExecutable();
  // Becomes true on the first setVagrantExecutable call, after which project-level paths are no
  // longer consulted.
  private boolean myVagrantPathMigrated = false;

  private static String detectVagrantExecutable() {
    return "vagrant";
  }

  @Override
  public VagrantSettings getState() {
    return this;
  }

  @Override
  public void loadState(VagrantSettings state) {
    // An empty stored path is ignored, leaving the default in place and the flag false.
    if (!StringUtil.isEmpty(state.getVagrantExecutable())) {
      setVagrantExecutable(state.getVagrantExecutable());
    }
  }

  @NotNull
  public static VagrantSettings getInstance() {
    VagrantSettings service = ServiceManager.getService(VagrantSettings.class);
    if (service == null) {
      throw new IllegalStateException("@NotNull method com/jetbrains/plugins/vagrant/VagrantSettings.getInstance must not return null");
    }
    return service;
  }

  @NotNull
  public String getVagrantExecutable() {
    // With nothing set and an open project storing "/opt/vagrant/bin/vagrant", that project's path
    // is returned. After setVagrantExecutable("vagrant"), the field wins whatever the projects
    // hold.
    if (!myVagrantPathMigrated) {
      String fallback = VagrantProjectSettings.getVagrantExecutableFallback();
      if (!StringUtil.isEmpty(fallback)) {
        if (fallback == null) {
          throw new IllegalStateException("@NotNull method com/jetbrains/plugins/vagrant/VagrantSettings.getVagrantExecutable must not return null");
        }
        return fallback;
      }
    }
    String myVagrantPath = this.myVagrantPath;
    if (myVagrantPath == null) {
      throw new IllegalStateException("@NotNull method com/jetbrains/plugins/vagrant/VagrantSettings.getVagrantExecutable must not return null");
    }
    return myVagrantPath;
  }

  public void setVagrantExecutable(@NotNull String vagrantPath) {
    myVagrantPath = vagrantPath;
    myVagrantPathMigrated = true;
  }

  @Override
  public String toString() {
    // Shows the field only, not any project fallback that getVagrantExecutable would return.
    return "path: " + myVagrantPath;
  }
}
