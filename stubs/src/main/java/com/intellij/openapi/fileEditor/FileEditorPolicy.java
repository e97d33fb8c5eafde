// Stand-in for the host's placement of a provider's editor among a file's editors: plain.
package com.intellij.openapi.fileEditor;

public enum FileEditorPolicy {
  NONE, PLACE_BEFORE_DEFAULT_EDITOR
}
