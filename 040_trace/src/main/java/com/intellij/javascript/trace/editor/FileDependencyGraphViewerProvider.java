/*
 * Claims only FileDependencyVirtualFile instances and opens each one in a new
 * FileDependencyGraphViewer; the platform calls createEditor only for files that accept approved.
 */
package com.intellij.javascript.trace.editor;

import com.intellij.javascript.trace.execution.fileDependency.FileDependencyVirtualFile;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorProvider;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/**
 * Opens file dependency graphs in the dependency graph viewer.
 */
public class FileDependencyGraphViewerProvider implements FileEditorProvider {
  @Override
  public boolean accept(Project project, VirtualFile file) {
    return file instanceof FileDependencyVirtualFile;
  }

  @Override
  public FileEditor createEditor(Project project, VirtualFile file) {
    // The cast holds because accept admitted only FileDependencyVirtualFile.
    return new FileDependencyGraphViewer(project, (FileDependencyVirtualFile)file);
  }
}
