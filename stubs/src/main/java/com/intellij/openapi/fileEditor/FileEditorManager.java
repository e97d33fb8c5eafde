// Stand-in for the host's editor tabs: a project's files opened are kept, each in the editors of the registered providers that take
// it, else in a text editor (a component added at an editor's bottom goes into its panel).
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class FileEditorManager {
  private static final com.intellij.openapi.util.Key<FileEditorManager> INSTANCE = com.intellij.openapi.util.Key.create("FileEditorManager");
  private final java.util.Map<VirtualFile, FileEditor[]> myEditors = new java.util.LinkedHashMap<>();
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

  /** Opens the file in a text editor: the stand-in opens none this way. */
  public com.intellij.openapi.editor.Editor openTextEditor(OpenFileDescriptor descriptor, boolean focusEditor) {
    return null;
  }

  public FileEditor[] openFile(VirtualFile file, boolean focusEditor, boolean searchForOpen) {
    return openFile(file, focusEditor);
  }

  /** Opens the file, once, in the editors that the registered providers taking it make (else in a text editor); its editors. */
  public synchronized FileEditor[] openFile(VirtualFile file, boolean focusEditor) {
    FileEditor[] editors = myEditors.get(file);
    if (editors == null) {
      editors = java.util.Arrays.stream(com.intellij.openapi.fileEditor.ex.FileEditorProviderManager.getInstance().getProviders(myProject, file))
        .map(provider -> provider.createEditor(myProject, file)).toArray(FileEditor[]::new);
      myEditors.put(file, editors);
    }
    return editors.clone();
  }

  /** No editor is selected in the stand-in. */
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

  /** The open file's (first) editor. */
  public synchronized FileEditor getSelectedEditor(VirtualFile file) {
    FileEditor[] editors = myEditors.get(file);
    return editors == null ? null : editors[0];
  }

  public void addBottomComponent(FileEditor editor, javax.swing.JComponent component) {
    editor.getComponent().add(component, java.awt.BorderLayout.SOUTH);
  }

  public void removeBottomComponent(FileEditor editor, javax.swing.JComponent component) {
    editor.getComponent().remove(component);
  }

  public synchronized FileEditor[] getAllEditors(VirtualFile file) {
    FileEditor[] editors = myEditors.get(file);
    return editors == null ? new FileEditor[0] : editors.clone();
  }

  public synchronized FileEditor[] getAllEditors() {
    return myEditors.values().stream().flatMap(java.util.Arrays::stream).toArray(FileEditor[]::new);
  }
}
