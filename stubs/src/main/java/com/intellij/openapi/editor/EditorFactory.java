// Stand-in for the host's editor factory: releasing an editor does nothing (no editor holds resources here).
package com.intellij.openapi.editor;

public class EditorFactory {
  private static final EditorFactory ourInstance = new EditorFactory();

  public static EditorFactory getInstance() {
    return ourInstance;
  }

  private final com.intellij.openapi.editor.event.EditorEventMulticaster myMulticaster = new com.intellij.openapi.editor.event.EditorEventMulticaster();

  public com.intellij.openapi.editor.event.EditorEventMulticaster getEventMulticaster() {
    return myMulticaster;
  }

  public void releaseEditor(Editor editor) {
  }

  /** Editors are made by no one in the stand-in, so the listener is never told. */
  public void addEditorFactoryListener(com.intellij.openapi.editor.event.EditorFactoryListener listener, com.intellij.openapi.Disposable parentDisposable) {
  }
}
