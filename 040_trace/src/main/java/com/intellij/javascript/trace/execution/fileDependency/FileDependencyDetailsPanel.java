/*
 * Side panel that shows a FileDependencyTree, in a scroll pane, for the selected graph file or
 * dependency edge. It also puts an expand/collapse toolbar for that tree into a toolbar panel
 * owned by the caller. Each display call throws away the current tree and toolbar and builds new
 * ones, so after construction the panel holds one live tree and one toolbar bound to it. A null
 * node or edge produces an empty tree.
 */
package com.intellij.javascript.trace.execution.fileDependency;

import com.intellij.ide.CommonActionsManager;
import com.intellij.ide.DefaultTreeExpander;
import com.intellij.ide.TreeExpander;
import com.intellij.javascript.trace.execution.common.TraceContext;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.treeStructure.SimpleTree;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Provides details for either a file node or a dependency edge.
 */
public class FileDependencyDetailsPanel extends JPanel {

  private final JScrollPane myPane;
  private FileDependencyTree myTree;
  private TraceContext myTraceContext;
  private JComponent myParent;
  private JPanel myDetailsToolbar;
  private JComponent myToolbar;

  public FileDependencyDetailsPanel(
    @NotNull final TraceContext traceContext,
    @NotNull final JComponent parent,
    @NotNull final JPanel detailsToolbar
  ) {
    super(new BorderLayout());
    myTraceContext = traceContext;
    myParent = parent;
    myDetailsToolbar = detailsToolbar;

    myPane = ScrollPaneFactory.createScrollPane();
    add(myPane);
    // Starting with an empty tree means myTree and myToolbar are set from construction on.
    createEmptyTree();
  }

  private void updateToolbar() {
    final ActionManager actionManager = ActionManager.getInstance();
    // A new toolbar is built for each tree because its expand and collapse actions are tied to
    // that tree instance.
    final ActionToolbar tb = actionManager.createActionToolbar("unknown", getDetailsToolbarActionGroup(myTree, myParent), true);
    myToolbar = tb.getComponent();
    myDetailsToolbar.add(myToolbar, BorderLayout.CENTER);
  }

  private void createEmptyTree() {
    resetDetails();
    myTree = new FileDependencyTree(myTraceContext);
    myPane.setViewportView(myTree);
    updateToolbar();
  }

  public void displayNodeDetails(@NotNull final String streamId, @Nullable final FileNode node) {
    if (node == null) {
      createEmptyTree();
    }
    else {
      updateTree(streamId, node, null);
    }
  }

  public void displayEdgeDetails(@NotNull final String streamId, @Nullable final RuntimeDependencyEdge edge) {
    if (edge == null) {
      createEmptyTree();
    }
    else {
      // An edge is shown by rooting the tree at its source file and passing the edge along.
      updateTree(streamId, edge.getSource(), edge);
    }
  }

  private void updateTree(
    @NotNull final String streamId,
    @NotNull final FileNode source,
    @Nullable final RuntimeDependencyEdge edge) {
    // This must run before myTree is replaced. Otherwise the old tree would never be disposed and
    // its toolbar would stay in the shared panel.
    resetDetails();

    myTree = new FileDependencyTree(myTraceContext, streamId, source, edge);
    myPane.setViewportView(myTree);
    updateToolbar();
  }

  private void resetDetails() {
    myPane.setViewportView(null);
    if (myTree != null) {
      Disposer.dispose(myTree);
    }
    // The toolbar panel belongs to the caller, so only this panel's own component is removed from
    // it.
    if (myToolbar != null)
      myDetailsToolbar.remove(myToolbar);
  }

  private static ActionGroup getDetailsToolbarActionGroup(
    @NotNull final SimpleTree tree,
    @NotNull final JComponent parent) {
    final TreeExpander treeExpander = new DefaultTreeExpander(tree);
    // Builds an unnamed, non-popup group. Expand and collapse act on the given tree through a
    // DefaultTreeExpander, with parent passed to the actions as their component.
    final DefaultActionGroup actionGroup = new DefaultActionGroup(null, false);
    AnAction action;

    final CommonActionsManager actionsManager = CommonActionsManager.getInstance();

    action = actionsManager.createExpandAllAction(treeExpander, parent);
    action.getTemplatePresentation().setDescription(com.intellij.javascript.trace.TraceBundle.message("fileDependency.details.toolbar.expand"));
    actionGroup.add(action);

    action = actionsManager.createCollapseAllAction(treeExpander, parent);
    action.getTemplatePresentation().setDescription(com.intellij.javascript.trace.TraceBundle.message("fileDependency.details.toolbar.collapse"));
    actionGroup.add(action);
    return actionGroup;
  }
}
