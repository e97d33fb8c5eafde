/*
 * Claims only TraceVirtualFile instances and opens each one in a new TraceResultEditor;
 * createEditor is reached only for files that accept approved.
 */
package com.intellij.javascript.trace.editor;

import com.intellij.javascript.trace.execution.common.TraceVirtualFile;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorProvider;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/**
 * Opens traced-source files in the trace result editor.
 */
public class TraceResultEditorProvider implements FileEditorProvider {
  @Override
  public boolean accept(Project project, VirtualFile file) {
    return file instanceof TraceVirtualFile;
  }

  @Override
  public FileEditor createEditor(Project project, VirtualFile file) {
    // The cast relies on accept having admitted only TraceVirtualFile.
    return new TraceResultEditor(project, (TraceVirtualFile)file);
  }
}
