/*
 * Connects the IDE's cut, copy and paste actions to the remote server tree. Cut and copy build one
 * PsiElement from the tree through RemoteMoveProvider and store it in PsiCopyPasteManager, with
 * the copied flag false for cut and true for copy. Paste reads the buffer back for the first
 * selected node. A remote buffer goes to a remote-to-remote paste, and a buffer of local project
 * files goes to a local-to-remote paste. The providers keep no fields and read everything from the
 * DataContext at call time. A nested listener queues tree updates for the server nodes named by
 * the old and the new clipboard content.
 */
package com.jetbrains.plugins.webDeployment.ui.remotebrowser.dnd;

import com.intellij.ide.CopyPasteSupport;
import com.intellij.ide.CopyPasteUtil;
import com.intellij.ide.CopyProvider;
import com.intellij.ide.CutProvider;
import com.intellij.ide.PasteProvider;
import com.intellij.ide.PsiCopyPasteManager;
import com.intellij.ide.util.treeView.AbstractTreeUpdater;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.ide.CopyPasteManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.containers.ArrayListSet;
import com.jetbrains.plugins.webDeployment.actions.WebDeploymentDataKeys;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTree;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTreeNode;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.Collection;

import javax.swing.JTree;

import org.jetbrains.annotations.NotNull;

public class MoveCopyPasteSupport implements CopyPasteSupport {

  /**
   * Each getter returns a new provider; the providers hold no state, so a fresh instance behaves
   * the same as a shared one.
   */
  @Override
  public CutProvider getCutProvider() {
    return new MyCutProvider();
  }

  @Override
  public CopyProvider getCopyProvider() {
    return new MyCopyProvider();
  }

  @Override
  public PasteProvider getPasteProvider() {
    return new MyPasteProvider();
  }

  /**
   * Differs from the copy provider only in the boolean given to setElements and checkNotEmpty:
   * false here records the buffer as cut rather than copied.
   */
  private static class MyCutProvider implements CutProvider {

    public void performCut(@NotNull DataContext dataContext) {
      ServerTree tree = WebDeploymentDataKeys.SERVER_TREE.getData(dataContext);
      // Without a server tree in the context there is nothing to wrap, so the existing buffer
      // stays as it was.
      if (tree == null) return;
      // The element is built from the tree, not from SERVER_NODES, and is stored as the only entry
      // of a one-element array.
      PsiElement psiElement = RemoteMoveProvider.createPsiElementWithData(tree);
      PsiCopyPasteManager.getInstance().setElements(new PsiElement[]{psiElement}, false);
    }

    public boolean isCutEnabled(@NotNull DataContext dataContext) {
      ServerTreeNode[] selectedNodes = WebDeploymentDataKeys.SERVER_NODES.getData(dataContext);
      // The enabled state comes from the selected nodes, while performCut reads the tree; the
      // false flag matches the cut mode that performCut stores.
      return RemoteMoveProvider.checkNotEmpty(selectedNodes, false);
    }

    /**
     * Always visible; only the enabled state changes with the selection.
     */
    public boolean isCutVisible(@NotNull DataContext dataContext) {
      return true;
    }
  }

  private static class MyCopyProvider implements CopyProvider {

    public void performCopy(@NotNull DataContext dataContext) {
      ServerTree tree = WebDeploymentDataKeys.SERVER_TREE.getData(dataContext);
      if (tree == null) return;
      PsiElement psiElement = RemoteMoveProvider.createPsiElementWithData(tree);
      // true marks the buffer as copied, which is the only difference from performCut.
      PsiCopyPasteManager.getInstance().setElements(new PsiElement[] {psiElement}, true);
    }

    public boolean isCopyEnabled(@NotNull DataContext dataContext) {
      ServerTreeNode[] selectedNodes = WebDeploymentDataKeys.SERVER_NODES.getData(dataContext);
      return RemoteMoveProvider.checkNotEmpty(selectedNodes, true);
    }

    public boolean isCopyVisible(@NotNull DataContext dataContext) {
      return true;
    }
  }

  private static class MyPasteProvider implements PasteProvider {
    public void performPaste(@NotNull DataContext dataContext) {
      ServerTreeNode[] selectedNodes = WebDeploymentDataKeys.SERVER_NODES.getData(dataContext);
      // The first selected node is the paste target, and any further nodes are ignored; a missing
      // or empty selection cancels the paste.
      if (selectedNodes == null || selectedNodes.length == 0) return;
      ServerTreeNode targetNode = selectedNodes[0];

      final ServerTree tree = WebDeploymentDataKeys.SERVER_TREE.getData(dataContext);
      if (tree == null) return;

      // The remote buffer is tested first, so when both sources qualify the remote-to-remote
      // branch is taken; afterwards the clipboard is overwritten with an empty string.
      if (RemoteMoveProvider.isFromRemotePasteEnabled(dataContext, true)) {
        PsiElement psiElement = RemoteMoveProvider.getPsiElementWithData(true);
        if (psiElement == null) return;
        RemoteMoveProvider.performRemoteToRemotePaste(psiElement, targetNode);
        // cleanup
        CopyPasteManager.getInstance().setContents(new StringSelection(""));
      }
      else if (isFromProjectViewPasteEnabled(dataContext)) {
        // One-slot out-parameter that getElements fills with the copied flag; this branch does not
        // read it.
        final boolean[] isCopied = new boolean[1];
        PsiElement[] psiElements = PsiCopyPasteManager.getInstance().getElements(isCopied);
        if (psiElements == null || psiElements.length == 0) return;
        // An element that is not a file-system item, or whose file is null or invalid, returns
        // before any upload starts, so no element of the buffer is uploaded.
        final Collection<VirtualFile> virtualFiles = new ArrayListSet<VirtualFile>();
        for (PsiElement element : psiElements) {
          if (!(element instanceof PsiFileSystemItem)) return;
          VirtualFile file = ((PsiFileSystemItem) element).getVirtualFile();
          if (file == null || !file.isValid()) return;
          virtualFiles.add(file);
        }
        // The project and server are taken from the tree itself, not from the DataContext.
        final Project project = tree.getProject();
        final WebServerConfig server = tree.getServer();
        RemoteMoveProvider.performLocalToRemotePaste(virtualFiles, targetNode, tree, project, server);
      }
    }

    /**
     * Possible and enabled share one test, so the action is never reported as possible while
     * disabled.
     */
    public boolean isPastePossible(@NotNull DataContext dataContext) {
      return isPasteEnabled(dataContext);
    }

    public boolean isPasteEnabled(@NotNull DataContext dataContext) {
      return RemoteMoveProvider.isFromRemotePasteEnabled(dataContext, true) || isFromProjectViewPasteEnabled(dataContext);
    }

    /**
     * Needs a server config in the context, exactly one selected node, and a non-empty buffer
     * whose first element belongs to that node's project; every element must be a valid file in
     * the local file system. Two selected nodes, or a file inside an archive, give false.
     */
    private static boolean isFromProjectViewPasteEnabled(@NotNull DataContext dataContext) {
      final WebServerConfig config = WebDeploymentDataKeys.SERVER_CONFIG.getData(dataContext);
      if (config == null) return false;
      ServerTreeNode[] selectedNodes = WebDeploymentDataKeys.SERVER_NODES.getData(dataContext);
      if (selectedNodes == null || selectedNodes.length != 1) return false;
      final boolean[] isCopied = new boolean[1];
      PsiElement[] psiElements = PsiCopyPasteManager.getInstance().getElements(isCopied);
      if (psiElements == null || psiElements.length == 0) return false;
      // Project instances are compared by reference.
      if (selectedNodes[0].getProject() != psiElements[0].getProject()) return false;
      for (PsiElement element : psiElements) {
        if (!(element instanceof PsiFileSystemItem)) return false;
        VirtualFile file = ((PsiFileSystemItem) element).getVirtualFile();
        if (file == null || !file.isValid() || !file.isInLocalFileSystem()) return false;
      }
      return true;
    }
  }

  /**
   * Listens for clipboard changes and queues updates for the server-tree subtrees that hold the
   * nodes named by the clipboard content.
   */
  public static class RemoteHostCopyPasteListener implements CopyPasteManager.ContentChangedListener {

    private final AbstractTreeUpdater myUpdater;
    private final JTree myTree;

    public RemoteHostCopyPasteListener(AbstractTreeUpdater updater, JTree tree) {
      myUpdater = updater;
      myTree = tree;
    }

    /**
     * The outgoing content is handled as well as the incoming one, so nodes of a replaced cut or
     * copy are updated too.
     */
    public void contentChanged(Transferable oldTransferable, Transferable newTransferable) {
      updateByTransferable(oldTransferable);
      updateByTransferable(newTransferable);
    }

    private void updateByTransferable(Transferable t) {
      PsiElement[] elements = CopyPasteUtil.getElementsInTransferable(t);
      if (elements.length == 0) return;
      // Only the first element is passed to getPaths; a null or empty result means the content
      // names no remote paths, and nothing is queued.
      PsiElement fileWithData = elements[0];
      Collection<WebServerConfig.RemotePath> paths = RemoteMoveProvider.getPaths(fileWithData);
      if (paths == null || paths.isEmpty()) return;
      Collection<ServerTreeNode> nodes = RemoteMoveProvider.getServerNodes(paths, myTree);
      for (ServerTreeNode serverTreeNode : nodes) {
        // The parent of each found node is queued rather than the node itself.
        myUpdater.addSubtreeToUpdateByElement(serverTreeNode.getParent());
      }
    }
  }
}
