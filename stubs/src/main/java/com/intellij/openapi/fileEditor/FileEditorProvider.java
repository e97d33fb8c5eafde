// Stand-in for the host's provider of file editors (extension fileEditorProvider): the files it takes and their editors; no state of its own unless it reads and writes one.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public interface FileEditorProvider {
  boolean accept(Project project, VirtualFile file);

  FileEditor createEditor(Project project, VirtualFile file);

  default String getEditorTypeId() {
    return null;
  }

  default FileEditorPolicy getPolicy() {
    return FileEditorPolicy.NONE;
  }

  default FileEditorState readState(org.jdom.Element sourceElement, Project project, VirtualFile file) {
    return FileEditorState.INSTANCE;
  }

  default void writeState(FileEditorState state, Project project, org.jdom.Element targetElement) {
  }
}
