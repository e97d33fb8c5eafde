/*
 * Builds and drives a Swing tree that browses a remote server's files. It loads children in the
 * background and orders error nodes first, then folders before files, then names ignoring case.
 * createInstance puts a DefaultTreeModel rooted at a ServerTreeNode into the JTree and supplies a
 * structure in which only directories can expand. refreshSubtree can first refresh cached file
 * objects over the open connection, then queues tree updates for each path and selects a path once
 * the last update is done. Path lookups go through the root's createForSelection, so the root
 * element must be a ServerTreeNode.
 */
package com.jetbrains.plugins.webDeployment.ui.remotebrowser;

import com.intellij.ide.util.treeView.AbstractTreeBuilder;
import com.intellij.ide.util.treeView.AbstractTreeStructure;
import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.ide.CopyPasteManager;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.ui.treeStructure.SimpleTreeStructure;
import com.intellij.util.ThrowableRunnable;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig.RemotePath;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnection;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.dnd.MoveCopyPasteSupport;

import java.util.Collection;
import java.util.Comparator;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WebServerTreeBuilder extends AbstractTreeBuilder {
  private static final Logger LOG = Logger.getInstance(WebServerTreeBuilder.class.getName());

  /**
   * Sort order: error nodes come before server nodes, and errors sort by message; among server
   * nodes folders come first, then names compare ignoring case, so folder "z" precedes "A.txt",
   * which precedes "b.txt". Any descriptor that is not an ErrorTreeNode is cast to ServerTreeNode.
   */
  private static final Comparator<NodeDescriptor> COMPARATOR = new Comparator<NodeDescriptor>() {
    public int compare(final NodeDescriptor o1, final NodeDescriptor o2) {
      if (o1 instanceof ErrorTreeNode) {
        return o2 instanceof ErrorTreeNode
             ? ((ErrorTreeNode)o1).getMessage().compareTo(((ErrorTreeNode)o2).getMessage())
             : -1;
      }
      else if (o2 instanceof ErrorTreeNode) return 1;
      final ServerTreeNode n1 = ((ServerTreeNode) o1);
      final ServerTreeNode n2 = ((ServerTreeNode) o2);
      if (n1.isDirectory() && ! (n2.isDirectory())) return -1;
      if (! (n1.isDirectory()) && n2.isDirectory()) return 1;
      return n1.getFileName().compareToIgnoreCase(n2.getFileName());
    }
  };

  public static WebServerTreeBuilder createInstance(@NotNull final ServerTreeNode root, @NotNull final JTree tree) {
    final DefaultTreeModel treeModel = new DefaultTreeModel(new DefaultMutableTreeNode(root));
    tree.setModel(treeModel);
    tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

    return new WebServerTreeBuilder(tree, treeModel, new SimpleTreeStructure.Impl(root) {
      @Override
      public boolean isToBuildChildrenInBackground(final Object element) {
        return true;
      }

      @Override
      public boolean isAlwaysLeaf(final Object element) {
        // Only ServerTreeNode and ErrorTreeNode elements are expected; anything else logs an
        // assertion but is still treated as a leaf.
        if (element instanceof ServerTreeNode) {
          return ! (((ServerTreeNode) element).isDirectory());
        } else {
          LOG.assertTrue(element instanceof ErrorTreeNode);
          return true;
        }
      }
    });
  }

  public WebServerTreeBuilder(JTree tree, DefaultTreeModel treeModel, AbstractTreeStructure treeStructure) {
    super(tree, treeModel, treeStructure, COMPARATOR);

    // The builder is passed as the parent disposable, so the clipboard listener is removed when
    // the builder is disposed.
    CopyPasteManager.getInstance().addContentChangedListener(new MoveCopyPasteSupport.RemoteHostCopyPasteListener(getUpdater(), tree), this);
  }

  @Override
  protected void runBackgroundLoading(@NotNull final Runnable runnable) {
    // Loading runs inline on whatever thread calls this, and is skipped once the builder is
    // disposed.
    if (isDisposed()) return;
    runnable.run();
  }

  /**
   * Error nodes, files and the root directory expand automatically; other directories stay
   * collapsed until the user opens them.
   */
  protected boolean isAutoExpandNode(final NodeDescriptor nodeDescriptor) {
    if (nodeDescriptor instanceof ErrorTreeNode) {
      return true;
    }
    if (nodeDescriptor instanceof ServerTreeNode) {
      return (! ((ServerTreeNode) nodeDescriptor).isDirectory()) || ((ServerTreeNode) nodeDescriptor).isRoot();
    }
    return false;
  }

  protected boolean isAlwaysShowPlus(NodeDescriptor descriptor) {
    if (descriptor instanceof ServerTreeNode) {
      return ((ServerTreeNode) descriptor).isDirectory();
    }
    LOG.assertTrue(descriptor instanceof ErrorTreeNode);
    return false;
  }

  public void refreshSubtree(final Collection<RemotePath> roots, final boolean resync, final RemotePath selectAfterRefresh) {
    if (isDisposed()) return;
    final Runnable r = new Runnable() {
      public void run() {
        // Checked again because the runnable may start later on a pooled thread, after disposal.
        if (isDisposed()) return;
        if (resync) {
          try {
            RemoteConnection connection = getRoot().getOpenRemoteConnection();
            // Without an open connection the whole refresh is abandoned, including the tree update
            // and the selection.
            if (connection == null) return;
            connection.executeServerOperation(new ThrowableRunnable<FileSystemException>() {
              public void run() throws FileSystemException {
                for (RemotePath root : roots) {
                  ProgressManager.checkCanceled();
                  final ServerTreeNode node = findNode(root);
                  if (node != null && node.getFileObject() != null) {
                    // Refreshing the file object drops its cached state, so the next child load
                    // reads the server again.
                    node.getFileObject().refresh();
                  }
                }
              }
            }, null);

          } catch (FileSystemException e) {
            LOG.warn(e);
          }
        }

        ActionCallback callback = null;
        for (RemotePath root : roots) {
          ProgressManager.checkCanceled();
          ServerTreeNode toUpdate = getRoot().createForSelection(root);
          // This returns from the whole runnable, so the remaining roots are skipped and nothing
          // is selected.
          if (toUpdate == null) return;
          // The update starts at the parent, so an entry created or deleted at this path shows up
          // in its folder's listing.
          if (toUpdate.getParent() != null) {
            toUpdate = (ServerTreeNode) toUpdate.getParent();
          }
          // Only the last callback is kept, so the selection waits for the last queued update.
          callback = queueUpdateFrom(toUpdate, true);
        }
        if (selectAfterRefresh != null) {
          if (callback != null) {
            callback.doWhenDone(new Runnable() {
              public void run() {
                selectPath(selectAfterRefresh);
              }
            });
          } else {
            // Selection touches Swing, so it runs on the event dispatch thread, now or later.
            if (ApplicationManager.getApplication().isDispatchThread()) {
              selectPath(selectAfterRefresh);
            } else {
              ApplicationManager.getApplication().invokeLater(new Runnable() {
                public void run() {
                  selectPath(selectAfterRefresh);
                }
              });
            }
          }
        }
      }
    };

    // Called from the event dispatch thread, the work moves to a pooled thread because resync may
    // do server I/O; other callers run it inline.
    if (ApplicationManager.getApplication().isDispatchThread()) {
      ApplicationManager.getApplication().executeOnPooledThread(r);
    } else {
      r.run();
    }
  }

  @Nullable
  public ServerTreeNode findNode(final RemotePath path) {
    // createForSelection builds a node for the path and findNodeByElement matches it to a tree
    // node; null comes back when no loaded node matches.
    final Object node = findNodeByElement(getRoot().createForSelection(path));
    return (node instanceof DefaultMutableTreeNode) ? (ServerTreeNode) ((DefaultMutableTreeNode) node).getUserObject() : null;
  }

  public void selectPath(final RemotePath path) {
    if (isDisposed()) return;
    final ServerTreeNode selection = getRoot().createForSelection(path);
    if (selection != null) {
      select(selection);
    }
  }

  public ServerTreeNode getRoot() {
    return (ServerTreeNode) getTreeStructure().getRootElement();
  }
}
