package com.jetbrains.php.behat;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.util.xmlb.annotations.Tag;

import org.jetbrains.annotations.NotNull;

/**
 * Behat settings run by the project's own (local) PHP interpreter: the path to Behat and the default configuration file.
 */
@Tag("behat_settings")
public class BehatSettings implements Cloneable, Comparable<BehatSettings> {
  public static final String LOCAL = "Local";
  private String myBehatPath;
  private String myConfigurationFilePath;

  @Attribute("behat_path")
  public String getBehatPath() {
    return myBehatPath;
  }

  public void setBehatPath(String behatPath) {
    myBehatPath = behatPath;
  }

  @Attribute("configuration_file_path")
  public String getConfigurationFilePath() {
    return myConfigurationFilePath;
  }

  public void setConfigurationFilePath(String configurationFilePath) {
    myConfigurationFilePath = configurationFilePath;
  }

  @NotNull
  public String getDefaultName() {
    return LOCAL;
  }

  @Override
  public BehatSettings clone() {
    BehatSettings settings = new BehatSettings();
    clone(settings);
    return settings;
  }

  /** Copies these settings' paths into the other. */
  protected void clone(@NotNull BehatSettings settings) {
    settings.myBehatPath = myBehatPath;
    settings.myConfigurationFilePath = myConfigurationFilePath;
  }

  /** The local settings first, then by name. */
  @Override
  public int compareTo(@NotNull BehatSettings o) {
    boolean local = LOCAL.equals(getDefaultName());
    if (local != LOCAL.equals(o.getDefaultName())) return local ? -1 : 1;
    return StringUtil.naturalCompare(getDefaultName(), o.getDefaultName());
  }
}
