// Stand-in for the host's kinds of saved file editor state.
package com.intellij.openapi.fileEditor;

public enum FileEditorStateLevel {
  FULL, UNDO, NAVIGATION
}
