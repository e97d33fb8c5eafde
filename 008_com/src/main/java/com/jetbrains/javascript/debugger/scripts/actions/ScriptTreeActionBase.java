/*
 * Base for actions on the scripts tree. update enables an action only when a node is selected, is
 * a file (unless isOnlyFile is overridden to false), and passes isApplicable. actionPerformed then
 * hands the selected node to the subclass's perform.
 */
package com.jetbrains.javascript.debugger.scripts.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.jetbrains.javascript.debugger.scripts.FileInfo;
import com.jetbrains.javascript.debugger.scripts.FileNode;
import com.jetbrains.javascript.debugger.scripts.ScriptsTreeComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

abstract class ScriptTreeActionBase extends AnAction {
  protected final ScriptsTreeComponent treeComponent;

  protected ScriptTreeActionBase(@NotNull ScriptsTreeComponent treeComponent, @Nullable String text) {
    super(text);

    this.treeComponent = treeComponent;
  }

  /**
   * Subclasses return false here to allow non-file nodes such as folders.
   */
  protected boolean isOnlyFile() {
    return true;
  }

  @Override
  public final void update(AnActionEvent e) {
    FileNode node = treeComponent.getSelectedNode();
    // For example, a selected folder node with the default isOnlyFile gets false from isFile, so
    // the action shows as disabled.
    e.getPresentation().setEnabled(node != null && (!isOnlyFile() || node.getFileInfo().isFile()) && isApplicable(node.getFileInfo()));
  }

  @SuppressWarnings("UnusedParameters")
  protected boolean isApplicable(@NotNull FileInfo info) {
    return true;
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    FileNode node = treeComponent.getSelectedNode();
    // The selection is read again on click because it can differ from what update saw; with no
    // node selected, nothing happens.
    if (node != null) {
      perform(node);
    }
  }

  protected abstract void perform(@NotNull FileNode node);

  @NotNull
  protected final Project getProject() {
    return treeComponent.getDebugProcess().getSession().getProject();
  }
}
