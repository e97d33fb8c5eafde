/*
 * Registered as the server tree's drag source. It lets a drag start only when
 * RemoteMoveProvider.checkNotEmpty accepts the tree's current selection, and it leaves building
 * the drag bean to RemoteMoveProvider.createDragBean with the drag origin and the tree.
 */
package com.jetbrains.plugins.webDeployment.ui.remotebrowser.dnd;

import com.intellij.ide.dnd.DnDAction;
import com.intellij.ide.dnd.DnDDragStartBean;
import com.intellij.ide.dnd.DnDSource;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTree;

import java.awt.Point;

/**
 * Drag source of the server tree: drags the selected remote items, never the root alone.
 */
public class RemoteDnDSource implements DnDSource {
  private final ServerTree myTree;

  public RemoteDnDSource(ServerTree tree) {
    myTree = tree;
  }

  @Override
  public boolean canStartDragging(DnDAction action, Point dragOrigin) {
    // The selection is read afresh on each drag attempt.
    return RemoteMoveProvider.checkNotEmpty(myTree.getSelectedNodes(), false);
  }

  @Override
  public DnDDragStartBean startDragging(DnDAction action, Point dragOrigin) {
    return RemoteMoveProvider.createDragBean(dragOrigin, myTree);
  }
}
