/*
 * Turns a DupInfo into a tree under one root node: a node per pattern, labelled with its
 * occurrence count and cost, and a CodeNode leaf per occurrence. The tree sits in a scroll pane,
 * and addToolbarActionsTo adds expand-all and collapse-all buttons to a ContentPanel. dispose
 * swaps in an empty model.
 */
package com.intellij.dupLocator.resultUI;

import com.intellij.dupLocator.DupInfo;
import com.intellij.dupLocator.DupLocatorBundle;
import com.intellij.dupLocator.util.PsiFragment;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * The results: one tree node per duplicate pattern, with a code node per occurrence.
 */
public class DuplicatesForm implements Disposable {
  private final Project myProject;
  private final JTree myTree;
  private final JComponent myComponent;

  private DuplicatesForm(Project project, DupInfo info) {
    myProject = project;
    DefaultMutableTreeNode root = new DefaultMutableTreeNode(DupLocatorBundle.message("duplicates.root.node"));
    // The patterns are kept in the order the DupInfo lists them.
    for (int i = 0; i < info.getPatterns(); i++) {
      PsiFragment[] occurrences = info.getFragmentOccurences(i);
      DefaultMutableTreeNode pattern =
        new DefaultMutableTreeNode(DupLocatorBundle.message("duplicates.pattern.node", occurrences.length, info.getPatternCost(i)));
      for (PsiFragment fragment : occurrences) {
        pattern.add(new CodeNode(fragment));
      }
      root.add(pattern);
    }
    myTree = new JTree(new DefaultTreeModel(root));
    myComponent = new JScrollPane(myTree);
  }

  public static DuplicatesForm create(Project project, DupInfo info) {
    return new DuplicatesForm(project, info);
  }

  public JTree getDuplicatesTree() {
    return myTree;
  }

  public JComponent getComponent() {
    return myComponent;
  }

  public void addToolbarActionsTo(ContentPanel panel) {
    panel.addAction(DupLocatorBundle.message("duplicates.expand.all.action"), new Runnable() {
      public void run() {
        // Each expansion raises getRowCount, so the loop goes on into the rows it has just shown
        // and expands the whole tree.
        for (int row = 0; row < myTree.getRowCount(); row++) myTree.expandRow(row);
      }
    });
    panel.addAction(DupLocatorBundle.message("duplicates.collapse.all.action"), new Runnable() {
      public void run() {
        // Collapsing from the bottom up keeps the rows not yet visited at their indices. The loop
        // stops before row 0, so the root stays expanded.
        for (int row = myTree.getRowCount() - 1; row > 0; row--) myTree.collapseRow(row);
      }
    });
  }

  /** Lets go of the results' code. */
  public void dispose() {
    // Replacing the model drops the tree's references to the pattern and code nodes.
    myTree.setModel(new DefaultTreeModel(new DefaultMutableTreeNode()));
  }
}
