// Stand-in for the host's saved state of a file editor: none of its own; states do not merge.
package com.intellij.openapi.fileEditor;

public interface FileEditorState {
  FileEditorState INSTANCE = new FileEditorState() {
  };

  default boolean canBeMergedWith(FileEditorState otherState, FileEditorStateLevel level) {
    return false;
  }
}
