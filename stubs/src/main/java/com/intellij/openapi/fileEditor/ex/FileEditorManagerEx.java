// Stand-in for the host's editor tabs with their implementation's members: as FileEditorManager; a tab's title is not drawn.
package com.intellij.openapi.fileEditor.ex;

import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class FileEditorManagerEx extends FileEditorManager {
  public static FileEditorManagerEx getInstanceEx(Project project) {
    return (FileEditorManagerEx)getInstance(project);
  }

  public void updateFilePresentation(VirtualFile file) {
  }

  public com.intellij.openapi.fileEditor.impl.EditorsSplitters getSplitters() {
    return new com.intellij.openapi.fileEditor.impl.EditorsSplitters();
  }
}
