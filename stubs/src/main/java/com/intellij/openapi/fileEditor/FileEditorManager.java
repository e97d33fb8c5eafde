// Stand-in for the host's editor tabs: no files are open.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class FileEditorManager {
  public static FileEditorManager getInstance(Project project) {
    return new FileEditorManager();
  }

  public VirtualFile[] getSelectedFiles() {
    return VirtualFile.EMPTY_ARRAY;
  }
}
