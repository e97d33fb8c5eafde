// Stand-in for the host's editor tabs: no files are open.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class FileEditorManager {
  public static FileEditorManager getInstance(Project project) {
    return new FileEditorManager();
  }

  public VirtualFile[] getOpenFiles() {
    return VirtualFile.EMPTY_ARRAY;
  }

  public VirtualFile[] getSelectedFiles() {
    return VirtualFile.EMPTY_ARRAY;
  }

  /** Opens the file in a text editor: the stand-in has no editors to open. */
  public com.intellij.openapi.editor.Editor openTextEditor(OpenFileDescriptor descriptor, boolean focusEditor) {
    return null;
  }

  /** Opens the file's editors: the stand-in has none to open. */
  public void openFile(VirtualFile file, boolean focusEditor) {
  }

  /** The stand-in opens no editors: none is selected. */
  public com.intellij.openapi.editor.Editor getSelectedTextEditor() {
    return null;
  }

  public java.util.List<FileEditor> openEditor(OpenFileDescriptor descriptor, boolean focusEditor) {
    openFile(descriptor.getFile(), focusEditor);
    return new java.util.ArrayList<>();
  }

  public void closeFile(VirtualFile file) {
  }

  public FileEditor[] getAllEditors(VirtualFile file) {
    return new FileEditor[0];
  }
}
