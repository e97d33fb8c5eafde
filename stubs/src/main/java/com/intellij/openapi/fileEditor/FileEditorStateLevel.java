// Stand-in for the host's purpose of a file editor's saved state.
package com.intellij.openapi.fileEditor;

public enum FileEditorStateLevel {
  FULL, UNDO, NAVIGATION
}
