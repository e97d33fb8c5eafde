// Stand-in for the host's tree view of a DOM file: a panel with a simple tree of the root element; plain (the tree shows no children, updates and selections do nothing).
package com.intellij.util.xml.tree;

import com.intellij.openapi.Disposable;
import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.ui.treeStructure.SimpleTree;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomFileElement;

import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import java.awt.BorderLayout;

public class DomModelTreeView extends JPanel implements Disposable {
  private final SimpleTree myTree;

  public DomModelTreeView(DomFileElement<?> fileElement) {
    super(new BorderLayout());
    SimpleNode root = new AbstractDomElementNode(null) {
      @Override
      public DomElement getDomElement() {
        return fileElement.getRootElement();
      }

      @Override
      public SimpleNode[] getChildren() {
        return NO_CHILDREN;
      }
    };
    myTree = new SimpleTree(new DefaultTreeModel(new DefaultMutableTreeNode(root)));
    add(myTree, BorderLayout.CENTER);
  }

  public SimpleTree getTree() {
    return myTree;
  }

  public void updateTree() {
  }

  public void setSelectedDomElement(DomElement element) {
  }

  @Override
  public void dispose() {
  }
}
