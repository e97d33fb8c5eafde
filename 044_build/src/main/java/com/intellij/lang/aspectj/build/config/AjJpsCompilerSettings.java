/*
 * Wraps the project's AjCompilerSettings bean in a JPS element, so it can sit in the project
 * container under ROLE and be read back by getSettings. A copy and the original share the same
 * bean rather than holding clones.
 */
package com.intellij.lang.aspectj.build.config;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.jps.model.JpsElementChildRole;
import org.jetbrains.jps.model.JpsProject;
import org.jetbrains.jps.model.ex.JpsCompositeElementBase;
import org.jetbrains.jps.model.ex.JpsElementChildRoleBase;

public class AjJpsCompilerSettings extends JpsCompositeElementBase<AjJpsCompilerSettings> {
  public static final JpsElementChildRole<AjJpsCompilerSettings> ROLE = JpsElementChildRoleBase.create("AJ Compiler Configuration");

  private AjCompilerSettings mySettings;

  public AjJpsCompilerSettings(@NotNull AjCompilerSettings settings) {
    mySettings = settings;
  }

  @NotNull
  @Override
  public AjJpsCompilerSettings createCopy() {
    // The copy refers to the same bean, so a change made through one is visible through the other.
    return new AjJpsCompilerSettings(mySettings);
  }

  @Override
  public void applyChanges(@NotNull AjJpsCompilerSettings modified) {
    // Takes over the other element's bean reference; its fields are not copied.
    mySettings = modified.mySettings;
  }

  @Nullable
  public static AjCompilerSettings getSettings(@NotNull JpsProject project) {
    // Null when no serializer has attached the extension to this project.
    AjJpsCompilerSettings extension = project.getContainer().getChild(ROLE);
    return extension != null ? extension.mySettings : null;
  }
}
