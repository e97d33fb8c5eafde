package com.intellij.database.run;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.Key;

/**
 * A query console: its log, and the console an editor belongs to.
 */
public abstract class AbstractQueryLanguageConsole {
  public static final Logger LOG = Logger.getInstance("#com.intellij.database.run.AbstractQueryLanguageConsole");
  public static final Key<AbstractQueryLanguageConsole> CONSOLE_KEY = Key.create("AbstractQueryLanguageConsole");

  /** The console whose editor this is; null for any other editor. */
  public static AbstractQueryLanguageConsole getConsole(Editor editor) {
    return editor == null ? null : editor.getUserData(CONSOLE_KEY);
  }
}
