// Stand-in for the host's builder of a tree of simple nodes: the lazy tree builder; updates start from the root.
package com.intellij.ui.treeStructure;

import com.intellij.ide.util.treeView.AbstractTreeBuilder;
import com.intellij.ide.util.treeView.AbstractTreeStructure;
import com.intellij.ide.util.treeView.NodeDescriptor;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import java.util.Comparator;

public class SimpleTreeBuilder extends AbstractTreeBuilder {
  public SimpleTreeBuilder(JTree tree, DefaultTreeModel treeModel, AbstractTreeStructure treeStructure, Comparator comparator) {
    super(tree, treeModel, treeStructure, comparator);
  }

  public void initRootNode() {
  }

  public void updateFromRoot(boolean rebuild) {
    queueUpdateFrom(getTreeStructure().getRootElement(), true);
  }

  @Override
  protected boolean isAutoExpandNode(NodeDescriptor nodeDescriptor) {
    return nodeDescriptor instanceof SimpleNode && ((SimpleNode)nodeDescriptor).isAutoExpandNode();
  }

  public void updateFromRoot() {
    updateFromRoot(false);
  }
}
