/*
 * Keeps only the topmost items: each item is compared with the roots kept so far, and one already
 * under a root is dropped. Kept roots found under a new item are removed. File objects are
 * compared by their VFS names; server tree nodes by their remote paths, with or without case.
 */
package com.jetbrains.plugins.webDeployment;

import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTreeNode;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.vfs2.FileObject;

/**
 * Collections that keep only the topmost of the items given: an item under another one is dropped.
 */
public class DistinctRootsCollections {
  private DistinctRootsCollections() {
  }

  private abstract static class DistinctRoots<T> extends AbstractCollection<T> {
    private final List<T> myRoots = new ArrayList<>();

    /**
     * Keeps the roots pairwise unrelated, in order of arrival. Example: /a/b is kept; /a then
     * removes /a/b and is kept; /a/b/c is covered by /a and skipped. Equal items count as
     * ancestors, so duplicates are dropped too.
     */
    protected void addAllRoots(Collection<? extends T> items) {
      for (T item : items) {
        // Null entries in the input arrays are skipped, so the collection never holds null.
        if (item == null) continue;
        boolean covered = false;
        for (Iterator<T> it = myRoots.iterator(); it.hasNext(); ) {
          T root = it.next();
          if (isAncestor(root, item)) {
            covered = true;
            break;
          }
          // Breaking out above before any removal is sound: since the roots never contain one
          // another, an item covered by one root cannot hold another.
          if (isAncestor(item, root)) it.remove();
        }
        if (!covered) myRoots.add(item);
      }
    }

    /** True when the ancestor is the child or holds it. */
    protected abstract boolean isAncestor(T ancestor, T child);

    @Override
    public Iterator<T> iterator() {
      return myRoots.iterator();
    }

    @Override
    public int size() {
      return myRoots.size();
    }
  }

  public static class FileObjects extends DistinctRoots<FileObject> {
    public FileObjects(FileObject[] files) {
      addAllRoots(Arrays.asList(files));
    }

    @Override
    protected boolean isAncestor(FileObject ancestor, FileObject child) {
      // A name counts as an ancestor of itself, as the contract above needs.
      return ancestor.getName().equals(child.getName()) || ancestor.getName().isDescendent(child.getName());
    }
  }

  public static class ServerTreeNodes extends DistinctRoots<ServerTreeNode> {
    private final boolean myCaseSensitive;

    public ServerTreeNodes(ServerTreeNode[] nodes, boolean caseSensitive) {
      myCaseSensitive = caseSensitive;
      addAllRoots(Arrays.asList(nodes));
    }

    @Override
    protected boolean isAncestor(ServerTreeNode ancestor, ServerTreeNode child) {
      // Compares the '/'-separated remote paths, honouring the server's case sensitivity.
      return DeploymentPathUtils.isAncestor(ancestor.getPath().path, child.getPath().path, myCaseSensitive);
    }
  }
}
