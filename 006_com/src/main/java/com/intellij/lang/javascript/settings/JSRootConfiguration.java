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
  private JSLanguageLevel myStoredLanguageLevel;
  private boolean myWeakerCompletionTypeGuess;
  private boolean myPreferStrict;
  private boolean myOnlyTypeBasedCompletion;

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

  /** The level the settings page stored, or null while none was stored. */
  public JSLanguageLevel getStoredLanguageLevel() {
    return myStoredLanguageLevel;
  }

  /** Stores the level; files parse at it from now on (the parser definitions read it for each file). */
  public void storeLanguageLevelAndUpdateCaches(JSLanguageLevel languageLevel) {
    myStoredLanguageLevel = languageLevel;
    myLanguageLevel = languageLevel;
  }

  public boolean getPreferStrict() {
    return myPreferStrict;
  }

  public void storePreferStrict(boolean preferStrict) {
    myPreferStrict = preferStrict;
  }

  public boolean isOnlyTypeBasedCompletion() {
    return myOnlyTypeBasedCompletion;
  }

  public void storeOnlyTypeBasedCompletion(boolean onlyTypeBasedCompletion) {
    myOnlyTypeBasedCompletion = onlyTypeBasedCompletion;
  }
}
