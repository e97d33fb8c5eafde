/*
 * Turns part of a JTree cell into a clickable hyperlink for nodes whose user object implements
 * TreeCellHyperlink. installOn creates the instance and registers the mouse listeners. Motion
 * events resolve the row under the pointer into a NodeInfo and pass it to update, which keeps the
 * current node and pointer position as shared state. Only when the pointer enters, leaves or
 * switches hyperlinks does update swap to the hand cursor, set the tree tooltip and fire
 * nodeChanged so the affected rows repaint. A click runs the click handler when it lands inside
 * the link bounds, and leaving the tree resets the state.
 */
package com.intellij.lang.javascript.buildTools.gulp;

import com.intellij.util.ObjectUtils;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Allows to add hyperlinks on pre-existing tree cells. Tree cell renderer should still render a hyperlink though.
 * <br/>
 * It works like this:
 * <ol>
 *   <li>Only those tree nodes which user object is of type TreeCellHyperlink may have hyperlinks, others are not processed</li>
 *   <li>Hyperlink click handlers are triggered when user clicks inside TreeCellHyperlink.getHyperlinkBounds</li>
 *   <li>Hand cursor is shown when user hovers mouse cursor above hyperlinks</li>
 *   <li>Tooltip text is taken from the TreeCellHyperlink instance</li>
 * </ol>
 */
public class TreeCellHyperlinkSupport {

  public static final Cursor HAND_CURSOR = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

  private final JTree myTree;
  private final Cursor myOriginalCursor;
  private final DefaultTreeModel myTreeModel;

  /**
   * Node under the pointer at the last update, or null when the pointer is not over a
   * hyperlink-capable cell; findNodeInfoAt reuses it while the pointer stays within its row.
   */
  private NodeInfo myCurrentNodeInfo;
  private Cursor myCurrentCursor;
  /**
   * Last pointer position seen by update: -1, -1 before the first move and again after the mouse
   * leaves the tree.
   */
  private int myCurrentMouseX;
  private int myCurrentMouseY;

  private TreeCellHyperlinkSupport(@NotNull JTree tree, @NotNull DefaultTreeModel treeModel) {
    myTree = tree;
    myOriginalCursor = tree.getCursor();
    myCurrentCursor = myOriginalCursor;
    myTreeModel = treeModel;
    myCurrentMouseX = -1;
    myCurrentMouseY = -1;
  }

  private void start() {
    myTree.addMouseMotionListener(new MouseAdapter() {
      @Override
      public void mouseMoved(MouseEvent e) {
        NodeInfo nodeInfo = findNodeInfoAt(e.getX(), e.getY());
        update(nodeInfo, e.getX(), e.getY());
      }
    });
    myTree.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        NodeInfo nodeInfo = findNodeInfoAt(e.getX(), e.getY());
        // A click elsewhere on the cell, or on a node without a TreeCellHyperlink, does nothing.
        if (nodeInfo != null) {
          if (nodeInfo.isMouseInsideHyperlink(e.getX(), e.getY())) {
            nodeInfo.getTreeCellHyperlink().getClickHandler().run();
          }
        }
      }

      @Override
      public void mouseExited(MouseEvent e) {
        // Clearing the node with -1 coordinates makes insideHyperlinkAfter false, so a pointer
        // leaving through a link restores the cursor, clears the tooltip and repaints that node.
        update(null, -1, -1);
      }
    });
  }

  private void update(@Nullable NodeInfo newNodeInfo, int mouseX, int mouseY) {
    NodeInfo oldNodeInfo = myCurrentNodeInfo;
    // This is computed from the stored coordinates before they are overwritten, so the previous
    // hover state can be compared with the new one.
    boolean insideHyperlinkBefore = oldNodeInfo != null && oldNodeInfo.isMouseInsideHyperlink(myCurrentMouseX, myCurrentMouseY);
    myCurrentMouseX = mouseX;
    myCurrentMouseY = mouseY;
    boolean insideHyperlinkAfter = newNodeInfo != null && newNodeInfo.isMouseInsideHyperlink(myCurrentMouseX, myCurrentMouseY);
    // Cursor, tooltip and repaint change only on entering or leaving a hyperlink, or on moving
    // from one node's hyperlink to another's; moving within one, or within plain text, does nothing.
    if (insideHyperlinkBefore != insideHyperlinkAfter || (insideHyperlinkAfter && newNodeInfo != oldNodeInfo)) {
      updateCursor(insideHyperlinkAfter);
      updateToolTipText(insideHyperlinkAfter, newNodeInfo);
      // The old node is repainted even when it equals the new one, so moving on or off a link
      // within one cell repaints it once. The new node is added only when it differs. Example:
      // moving straight from A's link to B's link keeps the hand cursor, sets B's tooltip and
      // repaints both A and B.
      if (oldNodeInfo != null) {
        myTreeModel.nodeChanged(oldNodeInfo.getNode());
      }
      if (newNodeInfo != null && newNodeInfo != oldNodeInfo) {
        myTreeModel.nodeChanged(newNodeInfo.getNode());
      }
    }
    myCurrentNodeInfo = newNodeInfo;
  }

  private void updateToolTipText(boolean mouseInsideHyperLink, @Nullable NodeInfo info) {
    String toolTipText = null;
    if (mouseInsideHyperLink) {
      // Outside a link the tooltip is set to null, which removes it from the tree.
      toolTipText = info != null ? info.getTreeCellHyperlink().getToolTipText() :null;
    }
    myTree.setToolTipText(toolTipText);
  }

  /**
   * retrieves previous or creates a new instance if y is outside its bounds or none is currently present
   */
  @Nullable
  private NodeInfo findNodeInfoAt(int x, int y) {
    NodeInfo nodeInfo = myCurrentNodeInfo;
    // Only the row's vertical range is checked, so moving sideways within the same row skips the
    // tree path lookup. The x position is judged later by isMouseInsideHyperlink.
    if (nodeInfo == null || !nodeInfo.containsY(y)) {
      nodeInfo = createNodeInfoAt(x, y);
    }
    return nodeInfo;
  }

  @Nullable
  private NodeInfo createNodeInfoAt(int x, int y) {
    // getClosestPathForLocation returns the nearest row even for a point beside or below all rows,
    // so the bounds check keeps only points that are actually on the cell.
    TreePath closestPath = myTree.getClosestPathForLocation(x, y);
    if (closestPath != null) {
      Rectangle bounds = myTree.getPathBounds(closestPath);
      if (bounds != null && bounds.contains(x, y)) {
        DefaultMutableTreeNode node = toNode(closestPath);
        if (node != null) {
          // Cells whose node is not a DefaultMutableTreeNode, or whose user object is not a
          // TreeCellHyperlink, yield null and are ignored.
          TreeCellHyperlink treeCellHyperlink = ObjectUtils.tryCast(node.getUserObject(), TreeCellHyperlink.class);
          if (treeCellHyperlink != null) {
            return new NodeInfo(node, bounds, treeCellHyperlink);
          }
        }
      }
    }
    return null;
  }

  @Nullable
  public static DefaultMutableTreeNode toNode(@Nullable TreePath path) {
    if (path == null) return null;
    return ObjectUtils.tryCast(path.getLastPathComponent(), DefaultMutableTreeNode.class);
  }

  /**
   * Reports the hover state recorded by the last update rather than running a fresh hit test.
   */
  public boolean isMouseInsideHyperlink() {
    NodeInfo nodeInfo = myCurrentNodeInfo;
    return nodeInfo != null && nodeInfo.isMouseInsideHyperlink(myCurrentMouseX, myCurrentMouseY);
  }

  private void updateCursor(boolean handCursor) {
    Cursor cursor = handCursor ? HAND_CURSOR : myOriginalCursor;
    // Comparing by identity against the two known cursors skips setCursor when the cursor is
    // already right.
    if (myCurrentCursor != cursor) {
      myCurrentCursor = cursor;
      myTree.setCursor(cursor);
    }
  }

  @NotNull
  public static TreeCellHyperlinkSupport installOn(@NotNull JTree tree, @NotNull DefaultTreeModel treeModel) {
    // The constructor is private, so installOn is the only way to get an instance, and it always
    // calls start so the listeners are hooked.
    TreeCellHyperlinkSupport tracker = new TreeCellHyperlinkSupport(tree, treeModel);
    tracker.start();
    return tracker;
  }

  private static class NodeInfo {
    private final DefaultMutableTreeNode myNode;
    private final Rectangle myBounds;
    private final TreeCellHyperlink myTreeCellHyperlink;

    private NodeInfo(@NotNull DefaultMutableTreeNode node, @NotNull Rectangle bounds, @NotNull TreeCellHyperlink treeCellHyperlink) {
      myNode = node;
      myBounds = bounds;
      myTreeCellHyperlink = treeCellHyperlink;
    }

    private boolean containsY(int y) {
      // Half-open range: a row at y=32 with height 16 covers 32 through 47.
      return y >= myBounds.y && y < myBounds.y + myBounds.height;
    }

    @NotNull
    private DefaultMutableTreeNode getNode() {
      return myNode;
    }

    @NotNull
    public TreeCellHyperlink getTreeCellHyperlink() {
      return myTreeCellHyperlink;
    }

    private boolean isMouseInsideHyperlink(int mouseX, int mouseY) {
      // Converts to coordinates relative to the cell, as getHyperlinkBounds expects. With the cell
      // at x=40 and the mouse at x=55 this gives 15, which falls inside link bounds (10, 0, 30,
      // 16). Points left of or above the cell are rejected before the link bounds are read.
      int relativeMouseX = mouseX - myBounds.x;
      int relativeMouseY = mouseY - myBounds.y;
      if (relativeMouseX >= 0 && relativeMouseY >= 0) {
        Rectangle hyperlinkBounds = myTreeCellHyperlink.getHyperlinkBounds();
        if (hyperlinkBounds != null) {
          return hyperlinkBounds.contains(relativeMouseX, relativeMouseY);
        }
      }
      return false;
    }
  }
}
