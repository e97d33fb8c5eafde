// Stand-in for the host's place in a file editor: its editor; places compare by their order in it.
package com.intellij.openapi.fileEditor;

public interface FileEditorLocation extends Comparable<FileEditorLocation> {
  FileEditor getEditor();
}
