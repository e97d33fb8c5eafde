package com.intellij.lang.javascript.settings;

import com.intellij.lang.javascript.dialects.JSLanguageLevel;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;

/**
 * The project's JavaScript settings: the language level code is parsed at, and how boldly
 * completion guesses types.
 */
public class JSRootConfiguration {
  private JSLanguageLevel myLanguageLevel = JSLanguageLevel.ES6;
  private boolean myWeakerCompletionTypeGuess;

  public static JSRootConfiguration getInstance(Project project) {
    JSRootConfiguration configuration = project == null ? null : ServiceManager.getService(project, JSRootConfiguration.class);
    return configuration != null ? configuration : new JSRootConfiguration();
  }

  public JSLanguageLevel getLanguageLevel() {
    return myLanguageLevel;
  }

  public void setLanguageLevel(JSLanguageLevel languageLevel) {
    myLanguageLevel = languageLevel;
  }

  public boolean isWeakerCompletionTypeGuess() {
    return myWeakerCompletionTypeGuess;
  }
}
