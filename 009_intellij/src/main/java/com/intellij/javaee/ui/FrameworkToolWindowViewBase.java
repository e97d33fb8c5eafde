package com.intellij.javaee.ui;

import com.intellij.ide.util.treeView.AbstractTreeBuilder;
import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.project.Project;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.treeStructure.SimpleTree;
import com.intellij.ui.treeStructure.SimpleTreeStructure;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.jetbrains.annotations.NotNull;

/**
 * A framework's tool window view: a tree over the structure its provider makes, and the gear actions the subclass adds.
 */
public abstract class FrameworkToolWindowViewBase extends JPanel implements DataProvider {
  /** Makes the view's tree structure when the view's components are made. */
  public interface FrameworkViewTreeStructureProvider {
    SimpleTreeStructure createTreeStructure(@NotNull Project project);
  }

  protected final Project myProject;
  private final FrameworkViewTreeStructureProvider myStructureProvider;
  private final DefaultActionGroup myGearActions = new DefaultActionGroup();
  protected SimpleTree myTree;
  protected AbstractTreeBuilder myBuilder;

  protected FrameworkToolWindowViewBase(Project project, FrameworkViewTreeStructureProvider structureProvider) {
    super(new BorderLayout());
    myProject = project;
    myStructureProvider = structureProvider;
  }

  /** Makes the tree and its builder over the provider's structure, and the gear actions. */
  protected void initComponents() {
    myTree = new SimpleTree(new DefaultTreeModel(new DefaultMutableTreeNode()));
    myBuilder = new AbstractTreeBuilder(myTree, (DefaultTreeModel)myTree.getModel(), myStructureProvider.createTreeStructure(myProject), null);
    addGearActions(myGearActions);
    add(ScrollPaneFactory.createScrollPane(myTree), BorderLayout.CENTER);
  }

  protected void addGearActions(DefaultActionGroup group) {
  }

  public DefaultActionGroup getGearActions() {
    return myGearActions;
  }

  public SimpleTree getTree() {
    return myTree;
  }

  @Override
  public Object getData(String dataId) {
    return null;
  }
}
