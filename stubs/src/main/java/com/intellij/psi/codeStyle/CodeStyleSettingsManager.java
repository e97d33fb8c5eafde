// Stand-in for the host's CodeStyleSettingsManager: plain.
package com.intellij.psi.codeStyle;

public class CodeStyleSettingsManager {
  private static final com.intellij.openapi.util.Key<CodeStyleSettings> KEY = com.intellij.openapi.util.Key.create("CodeStyleSettings");

  /** The project's settings, the defaults. */
  public static CodeStyleSettings getSettings(com.intellij.openapi.project.Project project) {
    // A null project gets fresh defaults on each call, unlike the platform, which returns shared
    // default settings.
    if (project == null) return new CodeStyleSettings();
    CodeStyleSettings settings = project.getUserData(KEY);
    if (settings == null) project.putUserData(KEY, settings = new CodeStyleSettings());
    return settings;
  }
}
