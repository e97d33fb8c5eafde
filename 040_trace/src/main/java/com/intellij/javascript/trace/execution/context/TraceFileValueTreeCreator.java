package com.intellij.javascript.trace.execution.context;

import com.intellij.openapi.project.Project;
import com.intellij.ui.treeStructure.Tree;
import com.intellij.xdebugger.frame.XNamedValue;
import com.intellij.xdebugger.impl.evaluate.quick.common.DebuggerTreeCreator;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * The tree of a recorded value shown from a traced file's value hint, under the value's name.
 */
public class TraceFileValueTreeCreator implements DebuggerTreeCreator<XNamedValue> {
  private final Project myProject;

  public TraceFileValueTreeCreator(Project project) {
    myProject = project;
  }

  @Override
  public Tree createTree(XNamedValue value) {
    return new Tree(new DefaultTreeModel(new DefaultMutableTreeNode(value.getName())));
  }

  @Override
  public String getTitle(XNamedValue value) {
    return value.getName();
  }
}
