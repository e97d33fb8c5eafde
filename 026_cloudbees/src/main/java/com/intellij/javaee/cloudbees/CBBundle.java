/*
 * Looks up localized strings in the resources.cb bundle and formats them with the given
 * parameters; getName uses it for the integration's display name.
 */
package com.intellij.javaee.cloudbees;

import com.intellij.CommonBundle;
import com.intellij.javaee.oss.JavaeeBundle;

import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.PropertyKey;

public class CBBundle extends JavaeeBundle {
  @NonNls
  private static final String PATH = "resources.cb";

  /**
   * Loaded once at class initialization, so a missing bundle makes the class fail to load.
   */
  private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(PATH);

  public static String getText(@PropertyKey(resourceBundle = PATH) String key, Object... params) {
    return CommonBundle.message(BUNDLE, key, params);
  }

  @NotNull
  protected String getName() {
    return getText("CBIntegration.name");
  }
}
