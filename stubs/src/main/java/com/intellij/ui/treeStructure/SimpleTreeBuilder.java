// Stand-in for the host's builder of a tree of simple nodes: the lazy tree builder; updates start from the root (a rebuild
// first drops the children the caching nodes hold).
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
    Object root = getTreeStructure().getRootElement();
    if (rebuild && root instanceof CachingSimpleNode) ((CachingSimpleNode)root).dropChildren();
    queueUpdateFrom(root, true);
  }

  @Override
  protected boolean isAutoExpandNode(NodeDescriptor nodeDescriptor) {
    return nodeDescriptor instanceof SimpleNode && ((SimpleNode)nodeDescriptor).isAutoExpandNode();
  }

  public void updateFromRoot() {
    updateFromRoot(false);
  }
}
