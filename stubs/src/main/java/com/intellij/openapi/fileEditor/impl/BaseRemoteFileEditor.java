// Stand-in for the host's editor of a remote file: holds its project; told when the content is loaded or rejected.
package com.intellij.openapi.fileEditor.impl;

import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.project.Project;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public abstract class BaseRemoteFileEditor implements FileEditor, PropertyChangeListener {
  protected final Project myProject;

  protected BaseRemoteFileEditor(Project project) {
    myProject = project;
  }

  protected abstract TextEditor getTextEditor();

  protected void contentLoaded() {
  }

  protected void contentRejected() {
  }

  @Override
  public void propertyChange(PropertyChangeEvent event) {
  }

  @Override
  public void dispose() {
  }
}
