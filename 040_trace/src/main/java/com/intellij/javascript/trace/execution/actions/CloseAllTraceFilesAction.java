/*
 * Toolbar action that closes every open editor tab backed by a TraceVirtualFile. The same filter
 * over the editor manager's open files decides both whether the button is enabled and which tabs
 * are closed. The static execute lets other code close all trace tabs of a live project without an
 * action event.
 */
package com.intellij.javascript.trace.execution.actions;

import com.intellij.javascript.trace.TraceBundle;
import com.intellij.javascript.trace.execution.common.TraceVirtualFile;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.containers.ContainerUtil;

import icons.SpyJSIcons;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CloseAllTraceFilesAction extends AnAction {
  /**
   * Set once in the constructor; every lookup and close goes through this project's editor
   * manager.
   */
  private FileEditorManager myFileEditorManager;

  public CloseAllTraceFilesAction(@NotNull FileEditorManager fileEditorManager) {
    super(TraceBundle.message("console.trace.toolbar.closeAll"), TraceBundle.message("console.trace.toolbar.closeAll"), SpyJSIcons.Close_sessionStop);
    myFileEditorManager = fileEditorManager;
  }

  @Override
  public void update(AnActionEvent e) {
    super.update(e);

    // Enabled only while at least one trace file is open. The check runs again on each update.
    e.getPresentation().setEnabled(!getAllOpenedTraceVirtualFiles(myFileEditorManager).isEmpty());
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    closeFiles();
  }

  private void closeFiles() {
    // Each matching file is closed in turn. Files of other types, including diagram files, are
    // skipped.
    for (VirtualFile file : getAllOpenedTraceVirtualFiles(myFileEditorManager)) {
      myFileEditorManager.closeFile(file);
    }
  }

  public static void execute(@NotNull Project project) {
    // Returns quietly for a disposed project, before FileEditorManager.getInstance is called on
    // it.
    if (project.isDisposed()) return;

    new CloseAllTraceFilesAction(FileEditorManager.getInstance(project)).closeFiles();
  }

  private static List<VirtualFile> getAllOpenedTraceVirtualFiles(FileEditorManager fileEditorManager) {
    return ContainerUtil.filter(fileEditorManager.getOpenFiles(), new Condition<VirtualFile>() {
      @Override
      public boolean value(VirtualFile file) {
        return file instanceof TraceVirtualFile;
      }
    });
  }
}
