/*
 * Builds the Framework tool window's tree. A project tree structure whose root is a framework
 * project node for the given provider feeds a tree builder, which fills a Swing tree with a hidden
 * root and orders siblings by the comparator. The tree is added in a scroll pane as new content
 * whose disposal also disposes the builder; clear removes and disposes every content of the tool
 * window.
 */
package com.jetbrains.php.framework.structure.toolwindow;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.projectView.impl.ProjectTreeStructure;
import com.intellij.ide.util.treeView.AbstractTreeBuilder;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ex.ToolWindowEx;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentFactory;
import com.intellij.ui.content.ContentManager;
import com.jetbrains.php.framework.structure.FrameworkStructureProvider;

import java.util.Comparator;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.jetbrains.annotations.NotNull;

/**
 * The tree of the Framework tool window: the project's modules with their framework roots, grouped by element type,
 * nodes ordered by weight, then name.
 */
public class FrameworkStructurePane {
  /**
   * Nodes are ordered by type sort weight first, lower first; descriptors that are not tree nodes,
   * or have equal weights, fall back to their string forms.
   */
  private static final Comparator<NodeDescriptor> COMPARATOR = new Comparator<NodeDescriptor>() {
    @Override
    public int compare(NodeDescriptor o1, NodeDescriptor o2) {
      if (o1 instanceof AbstractTreeNode && o2 instanceof AbstractTreeNode) {
        // Weights 1 and 3 give -2, so the node of weight 1 comes first.
        int weight = ((AbstractTreeNode<?>)o1).getTypeSortWeight(true) - ((AbstractTreeNode<?>)o2).getTypeSortWeight(true);
        if (weight != 0) return weight;
      }
      // String.valueOf turns a null descriptor into "null", so this comparison does not throw on
      // null.
      return String.valueOf(o1).compareTo(String.valueOf(o2));
    }
  };
  private final Project myProject;
  private final FrameworkStructureProvider myProvider;

  public FrameworkStructurePane(@NotNull Project project, FrameworkStructureProvider provider) {
    myProject = project;
    myProvider = provider;
  }

  /** Puts the tree into the tool window as its one content. */
  public void setup(@NotNull ToolWindowEx toolWindow) {
    ProjectTreeStructure structure = new ProjectTreeStructure(myProject, "Framework") {
      @Override
      protected AbstractTreeNode createRoot(Project project, ViewSettings settings) {
        return new FrameworkStructureProjectNode(project, this, myProvider);
      }
    };
    DefaultTreeModel model = new DefaultTreeModel(new DefaultMutableTreeNode());
    JTree tree = new JTree(model);
    // The hidden root is the project node; auto-expanding it below shows its children at the top
    // level at once.
    tree.setRootVisible(false);
    final AbstractTreeBuilder builder = new AbstractTreeBuilder(tree, model, structure, COMPARATOR) {
      @Override
      protected boolean isAutoExpandNode(NodeDescriptor nodeDescriptor) {
        return nodeDescriptor instanceof FrameworkStructureProjectNode;
      }
    };
    ContentManager contentManager = toolWindow.getContentManager();
    Content content = ContentFactory.SERVICE.getInstance().createContent(ScrollPaneFactory.createScrollPane(tree), null, false);
    // The builder is disposed with the content, so removing the content as clear does also frees
    // the builder.
    content.setDisposer(builder);
    contentManager.addContent(content);
  }

  /** Takes the tree out of the tool window. */
  public static void clear(@NotNull ToolWindow toolWindow) {
    ContentManager contentManager = toolWindow.getContentManager();
    for (Content content : contentManager.getContents()) {
      // Passing true disposes each removed content and, with it, its tree builder.
      contentManager.removeContent(content, true);
    }
  }
}
