// Stand-in for the host's saved state of a file editor: none of its own.
package com.intellij.openapi.fileEditor;

public interface FileEditorState {
  FileEditorState INSTANCE = new FileEditorState() {
  };
}
