/*
 * Opens the source behind the selected script node in the scripts tree. When the node's URL is a
 * different object from the script's own URL, it finds the remote file for that URL and navigates
 * to its start. Otherwise it resolves the script's file asynchronously and, once that is done,
 * opens it in an editor with focus.
 */
package com.jetbrains.javascript.debugger.scripts.actions;

import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Url;
import com.intellij.xdebugger.XDebuggerUtil;
import com.intellij.xdebugger.XSourcePosition;
import com.jetbrains.javascript.debugger.scripts.ConsumerOnEdt;
import com.jetbrains.javascript.debugger.scripts.FileNode;
import com.jetbrains.javascript.debugger.scripts.Scripts;
import com.jetbrains.javascript.debugger.scripts.ScriptsTreeComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.debugger.DebuggerViewSupport;
import org.jetbrains.debugger.Script;

public class OpenActualScriptSourceAction extends ScriptTreeActionBase {
  public OpenActualScriptSourceAction(ScriptsTreeComponent treeComponent) {
    super(treeComponent, "Open Actual Source");
  }

  @Override
  protected void perform(@NotNull FileNode node) {
    // The assert relies on the node selected for this action always carrying a script.
    Script script = node.getFileInfo().getScript();
    assert script != null;
    Url url = node.getFileInfo().getUrl();
    final DebuggerViewSupport debugProcess = treeComponent.getDebugProcess().getDebuggerViewSupport();
    //noinspection StringEquality
    if (url != script.getUrl()) {
      // Position 0 places the caret at the first line of the found file.
      XSourcePosition position = XDebuggerUtil.getInstance().createPosition(Scripts.findRemoteFile(script, url), 0);
      // If no position is returned, the action does nothing.
      if (position != null) {
        position.createNavigatable(getProject()).navigate(true);
      }
    }
    else {
      // The file is delivered through a ConsumerOnEdt bound to the project, which is passed back
      // to consume along with the file.
      Scripts.getResolvedFile(script, debugProcess).doWhenDone(new ConsumerOnEdt<VirtualFile>(getProject()) {
        @Override
        public void consume(@NotNull Project project, VirtualFile file) {
          FileEditorManager.getInstance(project).openFile(file, true);
        }
      });
    }
  }
}
