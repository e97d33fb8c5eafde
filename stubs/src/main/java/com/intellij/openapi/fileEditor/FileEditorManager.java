// Stand-in for the host's editor tabs: a project's files opened are kept, each in a plain editor whose panel takes components at its
// bottom; none is a text editor.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class FileEditorManager {
  private static final com.intellij.openapi.util.Key<FileEditorManager> INSTANCE = com.intellij.openapi.util.Key.create("FileEditorManager");
  private final java.util.Map<VirtualFile, FileEditor> myEditors = new java.util.LinkedHashMap<>();
  private Project myProject;

  public Project getProject() {
    return myProject;
  }

  public static FileEditorManager getInstance(Project project) {
    if (project == null) return new com.intellij.openapi.fileEditor.ex.FileEditorManagerEx();
    synchronized (INSTANCE) {
      FileEditorManager manager = project.getUserData(INSTANCE);
      if (manager == null) {
        project.putUserData(INSTANCE, manager = new com.intellij.openapi.fileEditor.ex.FileEditorManagerEx());
        manager.myProject = project;
      }
      return manager;
    }
  }

  public synchronized VirtualFile[] getOpenFiles() {
    return myEditors.keySet().toArray(VirtualFile.EMPTY_ARRAY);
  }

  public synchronized boolean isFileOpen(VirtualFile file) {
    return myEditors.containsKey(file);
  }

  public VirtualFile[] getSelectedFiles() {
    return VirtualFile.EMPTY_ARRAY;
  }

  /** Opens the file in a text editor: the stand-in has no editors to open. */
  public com.intellij.openapi.editor.Editor openTextEditor(OpenFileDescriptor descriptor, boolean focusEditor) {
    return null;
  }

  public FileEditor[] openFile(VirtualFile file, boolean focusEditor, boolean searchForOpen) {
    return openFile(file, focusEditor);
  }

  /** Opens the file in a plain editor, once; its editors. */
  public synchronized FileEditor[] openFile(VirtualFile file, boolean focusEditor) {
    return new FileEditor[]{myEditors.computeIfAbsent(file, f -> new FileEditor() {
      private final javax.swing.JPanel myComponent = new javax.swing.JPanel(new java.awt.BorderLayout());

      @Override
      public javax.swing.JComponent getComponent() {
        return myComponent;
      }

      @Override
      public javax.swing.JComponent getPreferredFocusedComponent() {
        return myComponent;
      }

      @Override
      public String getName() {
        return f.getName();
      }

      @Override
      public void dispose() {
      }
    })};
  }

  /** The stand-in opens no editors: none is selected. */
  public com.intellij.openapi.editor.Editor getSelectedTextEditor() {
    return null;
  }

  public java.util.List<FileEditor> openEditor(OpenFileDescriptor descriptor, boolean focusEditor) {
    openFile(descriptor.getFile(), focusEditor);
    return new java.util.ArrayList<>();
  }

  public synchronized void closeFile(VirtualFile file) {
    myEditors.remove(file);
  }

  /** The open file's editor. */
  public synchronized FileEditor getSelectedEditor(VirtualFile file) {
    return myEditors.get(file);
  }

  public void addBottomComponent(FileEditor editor, javax.swing.JComponent component) {
    editor.getComponent().add(component, java.awt.BorderLayout.SOUTH);
  }

  public void removeBottomComponent(FileEditor editor, javax.swing.JComponent component) {
    editor.getComponent().remove(component);
  }

  public synchronized FileEditor[] getAllEditors(VirtualFile file) {
    FileEditor editor = myEditors.get(file);
    return editor == null ? new FileEditor[0] : new FileEditor[]{editor};
  }

  public synchronized FileEditor[] getAllEditors() {
    return myEditors.values().toArray(new FileEditor[0]);
  }
}
