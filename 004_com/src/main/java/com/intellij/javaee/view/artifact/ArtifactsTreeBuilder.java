/*
 * A tree builder over an artifacts structure that expands only the root.
 */
package com.intellij.javaee.view.artifact;

import com.intellij.ide.util.treeView.AbstractTreeBuilder;
import com.intellij.ide.util.treeView.NodeDescriptor;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/**
 * Builds an artifacts tree from its structure.
 */
public class ArtifactsTreeBuilder extends AbstractTreeBuilder {
  public ArtifactsTreeBuilder(JTree tree, ArtifactsTreeStructure structure, DefaultTreeModel treeModel) {
    // A null comparator leaves children in the order the structure gives them.
    super(tree, treeModel, structure, null);
  }

  protected boolean isAutoExpandNode(NodeDescriptor nodeDescriptor) {
    // Compares by identity with the structure's root, so only the root node expands by itself.
    return nodeDescriptor == getTreeStructure().getRootElement();
  }
}
