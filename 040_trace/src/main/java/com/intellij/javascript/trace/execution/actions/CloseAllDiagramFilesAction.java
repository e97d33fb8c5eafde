/*
 * Toolbar action that closes every open editor tab backed by a FileDependencyVirtualFile, leaving
 * all other open files alone. The same instanceof filter over FileEditorManager.getOpenFiles()
 * drives both the enabled state shown by update and the files that closeFiles closes. The static
 * execute runs the same closing logic for a project without an action event.
 */
package com.intellij.javascript.trace.execution.actions;

import com.intellij.icons.AllIcons;
import com.intellij.javascript.trace.TraceBundle;
import com.intellij.javascript.trace.execution.fileDependency.FileDependencyVirtualFile;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.containers.ContainerUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CloseAllDiagramFilesAction extends AnAction {
  /**
   * The editor manager is fixed at construction, so an instance only ever closes files of the one
   * project that manager belongs to.
   */
  private FileEditorManager myFileEditorManager;

  public CloseAllDiagramFilesAction(@NotNull FileEditorManager fileEditorManager) {
    super(TraceBundle.message("console.trace.toolbar.closeAllDiagrams"), TraceBundle.message("console.trace.toolbar.closeAllDiagrams"), AllIcons.Actions.Close);
    myFileEditorManager = fileEditorManager;
  }

  @Override
  public void update(AnActionEvent e) {
    super.update(e);

    // Recomputed on every update, so the button greys out as soon as the last diagram tab is
    // closed by any means.
    e.getPresentation().setEnabled(!getAllOpenedDiagramVirtualFiles(myFileEditorManager).isEmpty());
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    closeFiles();
  }

  private void closeFiles() {
    // The list is filtered before the loop starts, so each closeFile works from that list rather
    // than the live set of open files.
    for (VirtualFile file : getAllOpenedDiagramVirtualFiles(myFileEditorManager)) {
      myFileEditorManager.closeFile(file);
    }
  }

  public static void execute(@NotNull Project project) {
    // A disposed project has no usable editor manager, so the call becomes a no-op instead of
    // asking for a service that no longer exists.
    if (project.isDisposed()) return;

    new CloseAllDiagramFilesAction(FileEditorManager.getInstance(project)).closeFiles();
  }

  private static List<VirtualFile> getAllOpenedDiagramVirtualFiles(FileEditorManager fileEditorManager) {
    return ContainerUtil.filter(fileEditorManager.getOpenFiles(), new Condition<VirtualFile>() {
      @Override
      public boolean value(VirtualFile file) {
        // Only diagram files pass, so trace tabs and ordinary source files stay open.
        return file instanceof FileDependencyVirtualFile;
      }
    });
  }
}
