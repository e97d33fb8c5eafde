// Stand-in for the host's saved state of a file editor.
package com.intellij.openapi.fileEditor;

public interface FileEditorState {

  default boolean canBeMergedWith(FileEditorState otherState, FileEditorStateLevel level) {
    return false;
  }
}
