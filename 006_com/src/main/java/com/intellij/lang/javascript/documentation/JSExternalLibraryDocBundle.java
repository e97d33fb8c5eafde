package com.intellij.lang.javascript.documentation;

import java.util.Locale;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base URLs of the documentation of known JavaScript frameworks, keyed "name.version" or "name" (lower case).
 */
public class JSExternalLibraryDocBundle {
  private static final ResourceBundle ourBundle = ResourceBundle.getBundle("messages.JSExternalLibraryDocBundle");

  private JSExternalLibraryDocBundle() {
  }

  /** The key of the framework's documentation: for its version if the bundle has one, else for the framework; null if neither. */
  @Nullable
  public static String getBaseKey(@NotNull String frameworkName, @Nullable String version) {
    String name = frameworkName.toLowerCase(Locale.ENGLISH);
    if (version != null && ourBundle.containsKey(name + "." + version)) return name + "." + version;
    return ourBundle.containsKey(name) ? name : null;
  }

  @Nullable
  public static String getBaseUrl(@NotNull String key) {
    return ourBundle.containsKey(key) ? ourBundle.getString(key) : null;
  }
}
