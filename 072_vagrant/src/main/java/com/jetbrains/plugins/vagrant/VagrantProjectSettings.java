/*
 * Keeps per-project Vagrant settings: the instance folder, provider, environment variables and a
 * deprecated executable path. They are stored in the project file, or in vagrant.xml under the
 * config directory of directory-based projects. The platform serializes the component object
 * itself through getState, and loadState copies the loaded bean's properties onto it. The static
 * fallback lets application-level settings read the old per-project path.
 */
package com.jetbrains.plugins.vagrant;

import com.google.common.collect.Maps;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.components.StorageScheme;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.xmlb.XmlSerializerUtil;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@State(
  name = "VagrantProjectSettings",
  storages = {
    @Storage(file = "$PROJECT_FILE$"),
    @Storage(file = "$PROJECT_CONFIG_DIR$/vagrant.xml", scheme = StorageScheme.DIRECTORY_BASED)
  }
)
public class VagrantProjectSettings implements PersistentStateComponent<VagrantProjectSettings> {
  private String myInstanceFolder;
  private String myProvider;
  private Map<String, String> myEnvs;
  private String myVagrantPath;

  @Nullable
  public static String getVagrantExecutableFallback() {
    // Returns the first non-empty legacy path in open-project order. With project A unset and
    // project B storing "/usr/bin/vagrant" it returns B's path, and it returns null when no
    // project has one.
    for (Project p : ProjectManager.getInstance().getOpenProjects()) {
      String path = VagrantProjectSettings.getInstance(p).getVagrantExecutable();
      if (!StringUtil.isEmpty(path)) {
        return path;
      }
    }
    return null;
  }

  @Override
  public VagrantProjectSettings getState() {
    return this;
  }

  @Override
  public void loadState(VagrantProjectSettings state) {
    // Copying into this instance keeps the registered service object as the one the platform
    // persists.
    XmlSerializerUtil.copyBean(state, this);
  }

  @NotNull
  public static VagrantProjectSettings getInstance(@NotNull Project project) {
    return ServiceManager.getService(project, VagrantProjectSettings.class);
  }

  public String getInstanceFolder() {
    return myInstanceFolder;
  }

  public void setInstanceFolder(@Nullable String instanceFolder) {
    myInstanceFolder = instanceFolder;
  }

  @Nullable
  public String getProvider() {
    return myProvider;
  }

  public void setProvider(@Nullable String provider) {
    myProvider = provider;
  }

  @Override
  public String toString() {
    return "vagrant folder: " + myInstanceFolder;
  }

  public void setEnvs(Map<String, String> envs) {
    myEnvs = envs;
  }

  @NotNull
  public Map<String, String> getEnvs() {
    // An unset map yields a new empty map that is not stored, so entries put into it persist only
    // after setEnvs has been called.
    Map map = myEnvs != null ? myEnvs : Maps.<String, String>newHashMap();
    if (map == null) {
      throw new IllegalStateException("@NotNull method com/jetbrains/plugins/vagrant/VagrantProjectSettings.getEnvs must not return null");
    }
    return map;
  }

  @Deprecated
  @Nullable
  public String getVagrantExecutable() {
    return myVagrantPath;
  }

  @Deprecated
  public void setVagrantExecutable(@Nullable String vagrantPath) {
    myVagrantPath = vagrantPath;
  }
}
