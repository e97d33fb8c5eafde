package com.jetbrains.javascript.debugger.scripts.actions;

import com.jetbrains.javascript.debugger.scripts.FileNode;
import com.jetbrains.javascript.debugger.scripts.ScriptsTreeComponent;

/**
 * Asks for the local file or folder of the selected script or folder and maps it to the node's URL.
 */
public class SetLocalPathForScriptAction extends ScriptTreeActionBase {
  public SetLocalPathForScriptAction(ScriptsTreeComponent treeComponent) {
    super(treeComponent, "Specify Local Path...");
  }

  @Override
  protected boolean isOnlyFile() {
    return false;
  }

  @Override
  protected void perform(FileNode node) {
    treeComponent.getDebugProcess().getRemoteUrlMappingHelper().showSetLocalPathDialog(node.getFileInfo().getUrl(), node.getFileInfo().isFile());
  }
}
