/*
 * Wraps a module's AjModuleSettings bean in a JPS element stored under ROLE in the module
 * container. The module lookup, copying and change-applying work the same way as the project-level
 * wrapper.
 */
package com.intellij.lang.aspectj.build.config;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.jps.model.JpsElementChildRole;
import org.jetbrains.jps.model.ex.JpsCompositeElementBase;
import org.jetbrains.jps.model.ex.JpsElementChildRoleBase;
import org.jetbrains.jps.model.module.JpsModule;

public class AjJpsModuleSettings extends JpsCompositeElementBase<AjJpsModuleSettings> {
  public static final JpsElementChildRole<AjJpsModuleSettings> ROLE = JpsElementChildRoleBase.create("AJ Facet Configuration");

  private AjModuleSettings mySettings;

  public AjJpsModuleSettings(@NotNull AjModuleSettings settings) {
    mySettings = settings;
  }

  @NotNull
  @Override
  public AjJpsModuleSettings createCopy() {
    // Shares the bean with the original; nothing is deep-copied.
    return new AjJpsModuleSettings(mySettings);
  }

  @Override
  public void applyChanges(@NotNull AjJpsModuleSettings modified) {
    // Replaces the reference, so this element then shares the bean held by the modified element.
    mySettings = modified.mySettings;
  }

  @Nullable
  public static AjModuleSettings getSettings(@NotNull JpsModule module) {
    AjJpsModuleSettings extension = module.getContainer().getChild(ROLE);
    // Null if the module has no AspectJ facet configuration loaded.
    return extension != null ? extension.mySettings : null;
  }
}
