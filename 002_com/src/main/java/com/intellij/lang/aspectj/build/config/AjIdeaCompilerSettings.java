/*
 * Project-level persistent service that holds the AspectJ compiler settings. The platform stores
 * it under "AjcSettings", either in the project file or in compiler.xml for directory-based
 * projects. getState hands back the live settings object for saving, and loadState copies loaded
 * values into that same object.
 */
package com.intellij.lang.aspectj.build.config;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.components.StorageScheme;
import com.intellij.openapi.project.Project;
import com.intellij.util.xmlb.XmlSerializerUtil;

import org.jetbrains.annotations.NotNull;

/**
 * Holds AspectJ compiler settings.
 * <p/>
 */
@State(name = "AjcSettings",
  storages = {@Storage(file = "$PROJECT_FILE$"),
    @Storage(file = "$PROJECT_CONFIG_DIR$/compiler.xml", scheme = StorageScheme.DIRECTORY_BASED)})
public class AjIdeaCompilerSettings implements PersistentStateComponent<AjCompilerSettings> {

  // Returns the shared mutable settings instance held by the project's service, not a copy, so
  // changes made through it are what getState later hands back for saving.
  @NotNull
  public static AjCompilerSettings getSettings(@NotNull final Project project) {
    synchronized (AjIdeaCompilerSettings.class) {
      final AjIdeaCompilerSettings settings = ServiceManager.getService(project, AjIdeaCompilerSettings.class);
      return settings.mySettings;
    }
  }

  private AjCompilerSettings mySettings = new AjCompilerSettings();

  @Override
  public AjCompilerSettings getState() {
    return mySettings;
  }

  @Override
  public void loadState(final AjCompilerSettings state) {
    // Copying into the existing object, instead of replacing the field, keeps earlier references
    // from getSettings pointing at the current values.
    XmlSerializerUtil.copyBean(state, mySettings);
  }
}
