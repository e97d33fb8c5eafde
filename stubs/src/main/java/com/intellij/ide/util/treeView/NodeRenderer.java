// Stand-in for the host's tree node renderer: Swing's default tree cell renderer.
package com.intellij.ide.util.treeView;

public class NodeRenderer extends javax.swing.tree.DefaultTreeCellRenderer {
}
