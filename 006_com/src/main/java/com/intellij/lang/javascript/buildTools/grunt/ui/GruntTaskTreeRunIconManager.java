/*
 * Tracks which Grunt task row the mouse is over in a JTree so that its renderer can paint a run
 * icon next to it, and switches to a hand cursor while the pointer is on that icon. installOn
 * creates the tracker and attaches mouse-motion, mouse-exit and selection listeners. On each move
 * the row under the pointer is resolved and cached by its vertical bounds, marked as hovered if it
 * belongs to a task, and the old and new nodes are repainted through the model. The icon hit test
 * relies on setRowWidth having been called for the hovered node. myMouseTouchedLast records
 * whether the hover or the selection changed last.
 */
package com.intellij.lang.javascript.buildTools.grunt.ui;

import com.intellij.icons.AllIcons;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GruntTaskTreeRunIconManager {

  public static final Cursor HAND_CURSOR = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
  public static final Icon RUN_ICON = AllIcons.General.Run;

  @NotNull private final JTree myTree;
  @NotNull private final DefaultTreeModel myTreeModel;
  /**
   * Cursor found at install time, restored whenever the pointer leaves the icon.
   */
  @NotNull private final Cursor myDefaultCursor;
  @Nullable private TreeNode myMouseOverTaskNode;
  /**
   * Last cursor applied, which avoids redundant setCursor calls.
   */
  private Cursor myCursor;
  /**
   * Only one row width is stored, and it is valid only for this node.
   */
  @Nullable private TreeNode myRowWidthForNode;
  private int myRowWidth;
  /**
   * Last resolved row, reused while the pointer's y stays inside its bounds.
   */
  @Nullable private MouseOverNodeInfo myLastNodeInfo;
  private boolean myMouseTouchedLast = false;

  private GruntTaskTreeRunIconManager(@NotNull final JTree tree, @NotNull final DefaultTreeModel treeModel) {
    myTree = tree;
    myDefaultCursor = tree.getCursor();
    myCursor = myDefaultCursor;
    myTreeModel = treeModel;
  }

  private void start() {
    myTree.addMouseMotionListener(
      new MouseAdapter() {
        @Override
        public void mouseMoved(MouseEvent e) {
          final int x = e.getX();
          final int y = e.getY();
          final MouseOverNodeInfo nodeInfo = getMouseOverNodeInfo(x, y);
          final TreeNode taskNode = nodeInfo != null ? nodeInfo.getGruntTaskNode() : null;
          setMouseOverTaskNode(taskNode);
          setCursor(isMouseInsideRunIcon(nodeInfo, taskNode, x));
        }
      }
    );
    myTree.addMouseListener(
      new MouseAdapter() {
        @Override
        public void mouseExited(MouseEvent e) {
          setMouseOverTaskNode(null);
        }
      }
    );
    myTree.addTreeSelectionListener(
      new TreeSelectionListener() {
        @Override
        public void valueChanged(TreeSelectionEvent e) {
          // A selection change hands the icon back to the selected rows; the hover is cleared only
          // when paths actually changed, and those rows are repainted.
          myMouseTouchedLast = false;
          final TreePath[] paths = e.getPaths();
          if (paths.length > 0) {
            setMouseOverTaskNode(null);
          }
          updatePaths(paths);
        }
      }
    );
  }

  private void updatePaths(@Nullable TreePath[] paths) {
    if (paths == null) return;
    for (TreePath path : paths) {
      final DefaultMutableTreeNode node = GruntTreeUtil.toNode(path);
      if (node != null) {
        myTreeModel.nodeChanged(node);
      }
    }
  }

  /**
   * Same hit test as on mouse move, for callers handling clicks.
   */
  public boolean isMouseInsideRunIcon(@NotNull MouseEvent e) {
    final MouseOverNodeInfo nodeInfo = getMouseOverNodeInfo(e.getX(), e.getY());
    final TreeNode taskNode = nodeInfo != null ? nodeInfo.getGruntTaskNode() : null;
    return isMouseInsideRunIcon(nodeInfo, taskNode, e.getX());
  }

  @Nullable
  private MouseOverNodeInfo getMouseOverNodeInfo(int x, int y) {
    MouseOverNodeInfo lastNodeInfo = myLastNodeInfo;
    // Only y is compared, so moving along the same row skips the path lookup.
    if (lastNodeInfo == null || !lastNodeInfo.containsY(y)) {
      lastNodeInfo = createMouseOverNodeInfo(x, y);
      myLastNodeInfo = lastNodeInfo;
    }
    return lastNodeInfo;
  }

  @Nullable
  private MouseOverNodeInfo createMouseOverNodeInfo(int x, int y) {
    // The closest path can be a row the pointer is not on, for example below the last row, so y
    // must fall inside its bounds or null is returned.
    final TreePath closestPath = myTree.getClosestPathForLocation(x, y);
    if (closestPath != null) {
      final Rectangle bounds = myTree.getPathBounds(closestPath);
      if (bounds != null && y >= bounds.y && y < bounds.y + bounds.height) {
        return new MouseOverNodeInfo(closestPath, bounds);
      }
    }
    return null;
  }

  public boolean isMouseOverTaskNode(@NotNull TreeNode taskNode) {
    return myMouseOverTaskNode == taskNode;
  }

  public boolean isWithIconForSelectedNode() {
    return !myMouseTouchedLast;
  }

  private void setMouseOverTaskNode(@Nullable TreeNode taskNode) {
    final TreeNode oldTaskNode = myMouseOverTaskNode;
    if (oldTaskNode != taskNode) {
      // Resets the cursor whenever the hovered node changes; mouseMoved then re-evaluates it right
      // away.
      setCursor(false);
      myMouseOverTaskNode = taskNode;
      if (oldTaskNode != null) {
        myTreeModel.nodeChanged(oldTaskNode);
      }
      if (taskNode != null) {
        // On the first hover after a selection change, the selected rows are repainted so they can
        // drop their icon.
        if (!myMouseTouchedLast) {
          myMouseTouchedLast = true;
          updatePaths(myTree.getSelectionModel().getSelectionPaths());
        }
        myTreeModel.nodeChanged(taskNode);
      }
    }
  }

  private boolean isMouseInsideRunIcon(@Nullable MouseOverNodeInfo nodeInfo, @Nullable TreeNode mouseOverTaskNode, int x) {
    if (nodeInfo == null || mouseOverTaskNode == null) {
      return false;
    }
    // Without a row width recorded for this exact node, the icon position is unknown and no hit is
    // reported.
    if (mouseOverTaskNode != myRowWidthForNode) {
      return false;
    }
    // Converts x to be relative to the row. With 4 px of slack on both sides, a row width of 100
    // and an icon 16 px wide, x from 97 to 120 counts as inside.
    x -= nodeInfo.myBounds.x;
    int delta = 4;
    return myRowWidth < x + delta && x - delta <= myRowWidth + RUN_ICON.getIconWidth();
  }

  private void setCursor(boolean mouseInsideRunIcon) {
    final Cursor cursor = mouseInsideRunIcon ? HAND_CURSOR : myDefaultCursor;
    if (myCursor != cursor) {
      myCursor = cursor;
      myTree.setCursor(cursor);
    }
  }

  /**
   * Public entry point: constructs the tracker and attaches its listeners before returning it.
   */
  @NotNull
  public static GruntTaskTreeRunIconManager installOn(@NotNull final JTree tree, @NotNull final DefaultTreeModel treeModel) {
    GruntTaskTreeRunIconManager tracker = new GruntTaskTreeRunIconManager(tree, treeModel);
    tracker.start();
    return tracker;
  }

  /**
   * Supplies the x offset where the run icon starts for the given node.
   */
  public void setRowWidth(@NotNull TreeNode node, int width) {
    myRowWidthForNode = node;
    myRowWidth = width;
  }

  /**
   * Snapshot of one row: its bounds, its node, and whether a task was found for it when the
   * snapshot was taken.
   */
  private static class MouseOverNodeInfo {
    private final Rectangle myBounds;
    private final DefaultMutableTreeNode myNode;
    private final boolean myGruntTask;

    private MouseOverNodeInfo(@NotNull TreePath path, @NotNull Rectangle bounds) {
      myBounds = bounds;
      myNode = GruntTreeUtil.toNode(path);
      myGruntTask = myNode != null && GruntTreeUtil.findTaskFor(myNode) != null;
    }

    public boolean containsY(int y) {
      return y >= myBounds.y && y < myBounds.y + myBounds.height;
    }

    @Nullable
    public TreeNode getGruntTaskNode() {
      return myGruntTask ? myNode : null;
    }
  }
}
