/*
 * Accepts drag-and-drop onto the server tree and turns a drop into either a remote move or an
 * upload. update runs while the drag moves. The drop must land on this tree over a server node,
 * and the dragged nodes must resolve either to remote paths that may go under the target or to
 * valid local files; update then sets the highlight and the status message. drop extracts the
 * sources again and picks the branch by source kind, and it moves remote paths only for the MOVE
 * action.
 */
package com.jetbrains.plugins.webDeployment.ui.remotebrowser.dnd;

import com.intellij.ide.dnd.DnDAction;
import com.intellij.ide.dnd.DnDEvent;
import com.intellij.ide.dnd.DnDTarget;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.awt.RelativeRectangle;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTree;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTreeNode;

import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Collection;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Target for DnDEvent
 */
public class MyDnDTarget implements DnDTarget {

  private final ServerTree myTree;

  public MyDnDTarget(ServerTree tree) {
    myTree = tree;
  }

  /**
   * The outcome is reported through setDropPossible on the event, and the method always returns
   * false.
   */
  public boolean update(DnDEvent aEvent) {
    // Reference check: a drag over any other component is refused before a target node is looked
    // up.
    boolean dropPossible = myTree == aEvent.getHandlerComponent();
    String message = null;
    if (dropPossible) {
      ServerTreeNode targetNode = getTargetNode(aEvent);
      if (targetNode == null) {
        dropPossible = false;
      } else {
        TreeNode[] nodes = RemoteMoveProvider.extractNodes(aEvent);
        Collection<WebServerConfig.RemotePath> paths = RemoteMoveProvider.extractPaths(nodes, myTree.getProject());
        Collection<VirtualFile> files = RemoteMoveProvider.extractVirtualFiles(nodes);
        // Remote paths are checked first, comparing with the server's case sensitivity; a folder
        // dropped into itself or one of its descendants is refused with an explanatory message.
        if (paths != null && !RemoteMoveProvider.isRemoteTargetValid(paths, targetNode.getPath(), myTree.getServer().isCaseSensitive())) {
          dropPossible = false;
          message = WDBundle.message("can.t.move.folder.into.its.descendant.folder");
        } else if (files != null && !RemoteMoveProvider.isValidLocalSource(files)) {
          dropPossible = false;
        } else if (paths == null && files == null) {
          dropPossible = false;
        } else {
          // When remote paths are present the message says move, otherwise upload.
          String action = paths != null ? WDBundle.message("action.move") : WDBundle.message("action.upload");
          message = WDBundle.message("0.selected.items.here", action);
        }
      }
    }

    if (dropPossible) {
      Point point = aEvent.getPoint();
      // A null bounds, with no row at that point, skips the highlight but leaves the drop allowed.
      Rectangle bounds = myTree.getPathBounds(myTree.getClosestPathForLocation(point.x, point.y));
      if (bounds != null) {
        aEvent.setHighlighting(new RelativeRectangle(myTree, bounds), DnDEvent.DropTargetHighlightingType.RECTANGLE);
      }
    }
    // Only cases that set a message use the two-argument form; the other refusals show no text.
    if (message != null) {
      aEvent.setDropPossible(dropPossible, message);
    } else {
      aEvent.setDropPossible(dropPossible);
    }
    return false;
  }

  private ServerTreeNode getTargetNode(DnDEvent aEvent) {
    final Point point = aEvent.getPointOn(myTree);
    final TreePath targetPath = myTree.getClosestPathForLocation(point.x, point.y);
    return ServerTree.getServerTreeNode(targetPath);
  }

  /**
   * Sources are extracted again from the event, and validity is not checked again here.
   */
  public void drop(DnDEvent aEvent) {
    ServerTreeNode targetNode = getTargetNode(aEvent);
    TreeNode[] nodes = RemoteMoveProvider.extractNodes(aEvent);
    Collection<WebServerConfig.RemotePath> paths = RemoteMoveProvider.extractPaths(nodes, myTree.getProject());
    Collection<VirtualFile> files = RemoteMoveProvider.extractVirtualFiles(nodes);
    // Remote paths are moved only for the MOVE action; any other action falls through to the files
    // branch, which runs only if local files were extracted.
    if (paths != null && DnDAction.MOVE == aEvent.getAction()) {
      RemoteMoveProvider.performRemoteToRemotePaste(paths, targetNode, myTree, myTree.getProject(), myTree.getServer());
    }
    else if (files != null) {
      RemoteMoveProvider.performLocalToRemotePaste(files, targetNode, myTree, myTree.getProject(), myTree.getServer());
    }
  }

  /**
   * No per-drag state is kept, so there is nothing to reset when the drag leaves.
   */
  public void cleanUpOnLeave() {
  }

  public void updateDraggedImage(Image image, Point dropPoint, Point imageOffset) {
  }
}
