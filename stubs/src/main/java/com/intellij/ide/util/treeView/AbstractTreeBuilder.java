// Stand-in for the host's lazy tree builder: a node's children are built from the structure,
// sorted, when it is expanded (or at once for auto-expanded nodes); updates rebuild the built children (keeping them expanded); elements are found and selected;
// a root node with no element shows the structure's root element.
package com.intellij.ide.util.treeView;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.ActionCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.List;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class AbstractTreeBuilder implements Disposable {
  private static final String BUILDER_KEY = "AbstractTreeBuilder";
  private final JTree myTree;
  private final DefaultTreeModel myModel;
  private final AbstractTreeStructure myStructure;
  private final Comparator<? super NodeDescriptor> myComparator;
  private final AbstractTreeUpdater myUpdater = new AbstractTreeUpdater(this);
  private final Map<DefaultMutableTreeNode, Boolean> myBuilt = Collections.synchronizedMap(new IdentityHashMap<>());
  private volatile boolean myDisposed;

  public AbstractTreeBuilder(JTree tree, DefaultTreeModel treeModel, AbstractTreeStructure treeStructure,
                             Comparator<? super NodeDescriptor> comparator) {
    myTree = tree;
    myModel = treeModel;
    myStructure = treeStructure;
    myComparator = comparator;
    tree.putClientProperty(BUILDER_KEY, this);
    tree.addTreeWillExpandListener(new TreeWillExpandListener() {
      @Override
      public void treeWillExpand(TreeExpansionEvent event) {
        Object last = event.getPath().getLastPathComponent();
        if (last instanceof DefaultMutableTreeNode && !myBuilt.containsKey(last)) build((DefaultMutableTreeNode)last);
      }

      @Override
      public void treeWillCollapse(TreeExpansionEvent event) {
      }
    });
    // a node that is not a leaf of the structure can be expanded before its children are built
    treeModel.setAsksAllowsChildren(true);
    DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel.getRoot();
    if (root.getUserObject() == null) root.setUserObject(treeStructure.getRootElement());
    if (root.getUserObject() instanceof NodeDescriptor && isAutoExpandNode((NodeDescriptor)root.getUserObject())) build(root);
  }

  public static AbstractTreeBuilder getBuilderFor(JTree tree) {
    return (AbstractTreeBuilder)tree.getClientProperty(BUILDER_KEY);
  }

  public AbstractTreeStructure getTreeStructure() {
    return myStructure;
  }

  public AbstractTreeUpdater getUpdater() {
    return myUpdater;
  }

  public JTree getTree() {
    return myTree;
  }

  protected void runBackgroundLoading(Runnable runnable) {
    runnable.run();
  }

  protected boolean isAutoExpandNode(NodeDescriptor nodeDescriptor) {
    return false;
  }

  protected boolean isAlwaysShowPlus(NodeDescriptor descriptor) {
    return false;
  }

  private void build(DefaultMutableTreeNode node) {
    runBackgroundLoading(() -> {
      Object element = node.getUserObject();
      List<Object> children = new ArrayList<>(Arrays.asList(myStructure.getChildElements(element)));
      if (myComparator != null) children.sort((a, b) -> myComparator.compare((NodeDescriptor)a, (NodeDescriptor)b));
      node.removeAllChildren();
      for (Object child : children) node.add(new DefaultMutableTreeNode(child, !myStructure.isAlwaysLeaf(child)));
      myBuilt.put(node, Boolean.TRUE);
      myModel.nodeStructureChanged(node);
    });
  }

  /** The built tree node showing the element (its node descriptor or the descriptor's element), or null. */
  public Object findNodeByElement(Object element) {
    if (element == null) return null;
    Enumeration<?> e = ((DefaultMutableTreeNode)myModel.getRoot()).breadthFirstEnumeration();
    while (e.hasMoreElements()) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)e.nextElement();
      Object user = node.getUserObject();
      if (element.equals(user) || user instanceof NodeDescriptor && element.equals(((NodeDescriptor<?>)user).getElement())) return node;
    }
    return null;
  }

  /** Rebuilds the built children under the element's node. */
  public ActionCallback queueUpdateFrom(Object element, boolean forceResort) {
    Object node = findNodeByElement(element);
    if (node instanceof DefaultMutableTreeNode && myBuilt.containsKey(node)) rebuild((DefaultMutableTreeNode)node);
    return ActionCallback.DONE;
  }

  private void rebuild(DefaultMutableTreeNode node) {
    List<DefaultMutableTreeNode> builtChildren = new ArrayList<>();
    for (int i = 0; i < node.getChildCount(); i++) {
      DefaultMutableTreeNode child = (DefaultMutableTreeNode)node.getChildAt(i);
      if (myBuilt.containsKey(child)) builtChildren.add(child);
    }
    List<DefaultMutableTreeNode> expanded = new ArrayList<>();
    for (DefaultMutableTreeNode old : builtChildren) {
      if (myTree.isExpanded(new TreePath(old.getPath()))) expanded.add(old);
    }
    build(node);
    for (DefaultMutableTreeNode old : builtChildren) {
      myBuilt.remove(old);
      Object fresh = findChild(node, old.getUserObject());
      if (fresh != null) rebuild((DefaultMutableTreeNode)fresh);
      if (fresh != null && expanded.contains(old)) myTree.expandPath(new TreePath(((DefaultMutableTreeNode)fresh).getPath()));
    }
  }

  private static Object findChild(DefaultMutableTreeNode node, Object element) {
    for (int i = 0; i < node.getChildCount(); i++) {
      DefaultMutableTreeNode child = (DefaultMutableTreeNode)node.getChildAt(i);
      if (element.equals(child.getUserObject())) return child;
    }
    return null;
  }

  /** Builds the element's parents as needed and selects its node. */
  public ActionCallback select(Object element) {
    DefaultMutableTreeNode node = buildNodeFor(element);
    if (node != null) myTree.setSelectionPath(new TreePath(node.getPath()));
    return ActionCallback.DONE;
  }

  /** Selects the nodes of the elements (building their parents as needed), then runs onDone. */
  public void select(Object[] elements, Runnable onDone) {
    myTree.clearSelection();
    for (Object element : elements) {
      DefaultMutableTreeNode node = buildNodeFor(element);
      if (node != null) myTree.addSelectionPath(new TreePath(node.getPath()));
    }
    if (onDone != null) onDone.run();
  }

  private DefaultMutableTreeNode buildNodeFor(Object element) {
    if (!(element instanceof NodeDescriptor)) return (DefaultMutableTreeNode)findNodeByElement(element);
    List<Object> chain = new ArrayList<>();
    for (Object e = element; e != null; e = e instanceof NodeDescriptor ? ((NodeDescriptor<?>)e).getParentDescriptor() : null) chain.add(0, e);
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)myModel.getRoot();
    for (int i = 1; i < chain.size() && node != null; i++) {
      if (!myBuilt.containsKey(node)) build(node);
      node = (DefaultMutableTreeNode)findChild(node, chain.get(i));
    }
    return node;
  }

  /** The elements of the selected nodes. */
  public Set<Object> getSelectedElements() {
    return getSelectedElements(Object.class);
  }

  /** The elements of the selected nodes that are of the class. */
  public <T> Set<T> getSelectedElements(Class<T> elementClass) {
    Set<T> result = new LinkedHashSet<>();
    TreePath[] paths = myTree.getSelectionPaths();
    for (TreePath path : paths == null ? new TreePath[0] : paths) {
      Object element = ((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject();
      if (elementClass.isInstance(element)) result.add(elementClass.cast(element));
    }
    return result;
  }

  /** Builds the root's children anew, and those of the nodes that were built under it. */
  public void addRootToUpdate() {
    DefaultMutableTreeNode root = (DefaultMutableTreeNode)myModel.getRoot();
    if (myBuilt.containsKey(root)) rebuild(root);
    else build(root);
  }

  public boolean isDisposed() {
    return myDisposed;
  }

  @Override
  public void dispose() {
    myDisposed = true;
  }

  public ActionCallback queueUpdateFrom(Object element, boolean forceResort, boolean updateStructure) {
    return queueUpdateFrom(element, forceResort);
  }

  /** Builds the root's children anew, and those of the nodes built under it. */
  public ActionCallback queueUpdate() {
    addRootToUpdate();
    return ActionCallback.DONE;
  }

  public ActionCallback queueUpdate(boolean withStructure) {
    return queueUpdate();
  }

  public Object getRootElement() {
    return myStructure.getRootElement();
  }

  /** Builds the element's node and its children, expands it, then runs onDone. */
  public void expand(Object element, Runnable onDone) {
    DefaultMutableTreeNode node = buildNodeFor(element);
    if (node != null) {
      if (!myBuilt.containsKey(node)) build(node);
      myTree.expandPath(new TreePath(node.getPath()));
    }
    if (onDone != null) onDone.run();
  }
}
