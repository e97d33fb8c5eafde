// Stand-in for the host's hierarchy browser: trees by hierarchy type over a base element; changing the view builds that type's structure for the base (no window is shown).
package com.intellij.ide.hierarchy;

import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public abstract class HierarchyBrowserBaseEx extends JPanel implements HierarchyBrowser {
  public static final DataKey<HierarchyBrowserBaseEx> DATA_KEY = DataKey.create("com.intellij.ide.hierarchy.HierarchyBrowserBaseEx");

  protected final Project myProject;
  private PsiElement myHierarchyBase;
  private final Map<String, JTree> myTrees = new HashMap<>();
  private String myCurrentViewType;
  private HierarchyTreeStructure myCurrentStructure;

  protected HierarchyBrowserBaseEx(Project project, PsiElement element) {
    myProject = project;
    myHierarchyBase = element;
    createTrees(myTrees);
  }

  protected abstract void createTrees(Map<String, JTree> trees);

  protected abstract JPanel createLegendPanel();

  protected abstract boolean isApplicableElement(PsiElement element);

  protected abstract HierarchyTreeStructure createHierarchyTreeStructure(String type, PsiElement psiElement);

  protected abstract Comparator<NodeDescriptor> getComparator();

  protected abstract PsiElement getElementFromDescriptor(HierarchyNodeDescriptor descriptor);

  @Override
  public javax.swing.JComponent getComponent() {
    return this;
  }

  protected JTree createTree(boolean dndAware) {
    return new JTree(new DefaultMutableTreeNode());
  }

  public void setHierarchyBase(PsiElement element) {
    myHierarchyBase = element;
  }

  /** Shows the hierarchy of the type: its structure built for the base element. */
  public void changeView(String typeName) {
    myCurrentViewType = typeName;
    myCurrentStructure = isApplicableElement(myHierarchyBase) ? createHierarchyTreeStructure(typeName, myHierarchyBase) : null;
  }

  public HierarchyTreeStructure getCurrentStructure() {
    return myCurrentStructure;
  }

  /** The element of the node selected in the current view's tree. */
  public PsiElement getSelectedElement() {
    JTree tree = myTrees.get(myCurrentViewType);
    TreePath path = tree == null ? null : tree.getSelectionPath();
    Object node = path == null ? null : ((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject();
    return node instanceof HierarchyNodeDescriptor ? getElementFromDescriptor((HierarchyNodeDescriptor)node) : null;
  }
}
