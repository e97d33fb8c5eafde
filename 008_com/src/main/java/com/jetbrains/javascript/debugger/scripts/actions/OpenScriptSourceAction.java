/*
 * Script-tree action that asks the chosen file node to open its source in the editor.
 */
package com.jetbrains.javascript.debugger.scripts.actions;

import com.jetbrains.javascript.debugger.scripts.FileNode;
import com.jetbrains.javascript.debugger.scripts.ScriptsTreeComponent;

/**
 * Opens the source of the selected script.
 */
public class OpenScriptSourceAction extends ScriptTreeActionBase {
  public OpenScriptSourceAction(ScriptsTreeComponent treeComponent) {
    // The action's label in the tree.
    super(treeComponent, "Open Source");
  }

  @Override
  protected void perform(FileNode node) {
    node.navigateToSource();
  }
}
