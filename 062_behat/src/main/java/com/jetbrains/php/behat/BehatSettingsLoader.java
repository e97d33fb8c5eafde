package com.jetbrains.php.behat;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.util.NullableFunction;

import java.util.List;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A kind of Behat settings other than the local ones: how they are read back, named, made and edited.
 */
public abstract class BehatSettingsLoader {
  public static final ExtensionPointName<BehatSettingsLoader> EP_NAME = ExtensionPointName.create("com.jetbrains.php.behat.settingsLoader");

  public static BehatSettingsLoader[] getInstances() {
    return EP_NAME.getExtensions();
  }

  /** Whether settings saved under the tag are of this kind. */
  public abstract boolean canLoad(@NotNull String tagName);

  @Nullable
  public abstract BehatSettings load(@NotNull Element element);

  @NotNull
  public abstract String getPresentableType();

  @Nullable
  public abstract BehatConfigurableForm createConfigurationForm(@NotNull Project project, @NotNull BehatSettings settings);

  /** New settings of this kind, or null when none are made; the existing settings are those being edited. */
  @Nullable
  public abstract BehatSettings createNewInstance(@NotNull Project project, @NotNull List<BehatSettings> existingSettings);

  /** Starts the settings from the project's local ones, their paths converted by the function. */
  protected static void fillSettingsByDefaultValue(@NotNull Project project, @NotNull BehatSettings settings,
                                                   @NotNull NullableFunction<String, String> pathConverter) {
    BehatSettings local = BehatSettingsManager.getInstance(project).getLocalSettings();
    settings.setBehatPath(pathConverter.fun(local.getBehatPath()));
    settings.setConfigurationFilePath(pathConverter.fun(local.getConfigurationFilePath()));
  }
}
