// Stand-in for the host's editor action registry: plain, every action id gives a handler that does nothing (the editor actions are not here).
package com.intellij.openapi.editor.actionSystem;

public class EditorActionManager {
  private static final EditorActionManager ourInstance = new EditorActionManager();

  public static EditorActionManager getInstance() {
    return ourInstance;
  }

  public EditorActionHandler getActionHandler(String actionId) {
    return new EditorActionHandler();
  }
}
