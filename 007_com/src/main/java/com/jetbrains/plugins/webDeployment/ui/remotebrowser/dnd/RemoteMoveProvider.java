/*
 * Moves remote server tree entries by drag-and-drop and paste, either within the server tree, from
 * the server tree to the local project, or from the local project to the server tree. When a drag
 * starts, the selected remote paths and the tree are stored as user data on a throwaway PSI
 * element. Paste and drop handlers read them back through the two keys, resolve the paths to tree
 * nodes and queue a DnDTask. Transfers onto the server first need the user's confirmation in a
 * MoveMessageDialog. Validity checks reject empty selections, targets inside a source, and sources
 * from another project.
 */
package com.jetbrains.plugins.webDeployment.ui.remotebrowser.dnd;

import com.intellij.ide.PsiCopyPasteManager;
import com.intellij.ide.dnd.DnDDragStartBean;
import com.intellij.ide.dnd.DnDEvent;
import com.intellij.ide.projectView.impl.AbstractProjectViewPane;
import com.intellij.ide.projectView.impl.TransferableWrapper;
import com.intellij.ide.util.treeView.AbstractTreeBuilder;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.fileTypes.PlainTextLanguage;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.DistinctRootsCollections;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.actions.WebDeploymentDataKeys;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTree;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTreeNode;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.WebServerTreeBuilder;

import java.awt.Point;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import org.apache.commons.vfs2.FileObject;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RemoteMoveProvider {
  /**
   * Every reader (paste, drop, enablement checks) finds the selected paths on the carrier element
   * through this key, so it must match the one createPsiElementWithData writes with.
   */
  private static final Key<Collection<WebServerConfig.RemotePath>> REMOTE_PATHS_KEY = new Key<Collection<WebServerConfig.RemotePath>>("Deployment.dnd.remotePaths");
  /**
   * The source tree travels with the paths because paste needs it to resolve paths back to nodes
   * and to reach the project and server.
   */
  private static final Key<ServerTree> REMOTE_SERVER_TREE_KEY = new Key<ServerTree>("Deployment.dnd.remoteServerTree");

  private RemoteMoveProvider() {
  }

  /**
   * Null or empty input gives false. With rootAllowed false, any root in the array also gives
   * false; for example, [root, child] returns false, and [child] returns true.
   */
  public static boolean checkNotEmpty(ServerTreeNode[] nodesToMove, boolean rootAllowed) {
    if (nodesToMove == null || nodesToMove.length == 0) {
      return false;
    }
    if (rootAllowed) {
      return true;
    }
    for (ServerTreeNode selectedNode : nodesToMove) {
      if (selectedNode.isRoot()) {
        return false;
      }
    }
    return true;
  }

  /**
   * A target below or at a source would move a directory into its own subtree. For example, source
   * /a and target /a/b gives false, and source /a and target /b gives true. Whether equal paths
   * count as ancestors is left to DeploymentPathUtils.isAncestor.
   */
  public static boolean isRemoteTargetValid(@Nullable Collection<WebServerConfig.RemotePath> source, WebServerConfig.RemotePath targetNode, boolean isCaseSensitive) {
    if (source == null || source.isEmpty()) return false;
    for (WebServerConfig.RemotePath path : source)
      if (DeploymentPathUtils.isAncestor(path.path, targetNode.path, isCaseSensitive)) return false;
    return true;
  }

  /**
   * More than one file yields the "items" bundle message with the count. Otherwise the single file
   * is described, so callers must pass at least one file, since size 0 reaches iterator().next().
   */
  public static String getFilesDescription(@NotNull Collection<FileObject> files, WebServerConfig server, boolean needQuotes, boolean remote) {
    final int size = files.size();
    if (size > 1) {
      return WDBundle.message("items", size, size);
    }
    else {
      return getFileDescription(files.iterator().next(), server, needQuotes, remote);
    }
  }

  /**
   * The remote flag chooses the server's presentable path over the local filesystem path.
   * needQuotes wraps the path in single quotes, e.g. 'docs/a.txt'.
   */
  public static String getFileDescription(@NotNull FileObject file, WebServerConfig server, boolean needQuotes, boolean remote) {
    final String path;
    if (remote) {
      path = server.getPresentablePath(file);
    }
    else {
      path = DeploymentPathUtils.getLocalPath(file);
    }

    return needQuotes ? "'" + path + "'" : path;
  }

  /**
   * Takes everything from the carrier element's user data and returns silently if the tree or the
   * paths are missing. The tree also supplies the project and server.
   */
  public static void performRemoteToRemotePaste(PsiElement elementWithData, ServerTreeNode targetNode) {
    final ServerTree tree = REMOTE_SERVER_TREE_KEY.get(elementWithData);
    if (tree == null) return;
    final Collection<WebServerConfig.RemotePath> paths = REMOTE_PATHS_KEY.get(elementWithData);
    if (paths == null) return;

    performRemoteToRemotePaste(paths, targetNode, tree, tree.getProject(), tree.getServer());
  }

  public static void performRemoteToRemotePaste(Collection<WebServerConfig.RemotePath> sourcePaths, ServerTreeNode targetNode,
                                                ServerTree tree, Project project, WebServerConfig serverConfig) {
    if (targetNode == null) return;
    // Dropping onto a file means dropping into its parent directory, found through the tree path.
    // If the parent has no server node, nothing happens.
    if (!targetNode.isDirectory()) {
      targetNode = ServerTree.getServerTreeNode(tree.getPath(targetNode).getParentPath());
      if (targetNode == null) {
        return;
      }
    }
    // Paths whose nodes are no longer in the tree are skipped, and if none remain the paste is
    // dropped.
    final Collection<ServerTreeNode> sourceNodes = getServerNodes(sourcePaths, tree);
    if (sourceNodes.isEmpty()) return;

    final FileObject targetFile = targetNode.getFileObject();
    final Collection<FileObject> sourceFilesCollection = new ArrayList<FileObject>();
    for (ServerTreeNode node : sourceNodes) {
      sourceFilesCollection.add(node.getFileObject());
    }

    // Only the first source node's directory flag reaches the dialog. The trailing flag is true
    // here and false in performLocalToRemotePaste.
    MoveMessageDialog d = new MoveMessageDialog(tree,
                                                sourceFilesCollection,
                                                targetFile,
                                                serverConfig, sourceNodes.iterator().next().isDirectory(), true);
    d.show();

    if (!d.isOK()) return;

    // Runs only after confirmation. The two flags are (true, true) here, (true, false) for
    // remote-to-local and (false, true) for local-to-remote.
    new DnDTask(project, tree, serverConfig, sourceFilesCollection, targetFile, true, true).queue();
  }

  /**
   * A non-directory target is replaced by the directory of its containing file. Any missing piece
   * ends the paste without a message, and unlike the remote-target paths no confirmation dialog is
   * shown.
   */
  public static void performRemoteToLocalPaste(PsiElement fileWithData, PsiElement target) {
    final ServerTree tree = REMOTE_SERVER_TREE_KEY.get(fileWithData);
    if (tree == null) return;
    final Collection<WebServerConfig.RemotePath> paths = REMOTE_PATHS_KEY.get(fileWithData);
    if (paths == null) return;
    if (target == null) return;
    PsiDirectory dir = null;
    if (target instanceof PsiDirectory) {
      dir = (PsiDirectory)target;
    }
    else {
      PsiFile file = target.getContainingFile();
      if (file != null) {
        dir = file.getContainingDirectory();
      }
    }
    if (dir == null) return;

    final Collection<ServerTreeNode> sourceNodes = getServerNodes(paths, tree);
    if (sourceNodes.isEmpty()) return;
    // The local target directory is wrapped as a FileObject through its virtual file path.
    final FileObject targetFile = DeploymentPathUtils.getLocalFile(dir.getVirtualFile().getPath());
    final Collection<FileObject> sourceFilesCollection = new ArrayList<FileObject>();
    for (ServerTreeNode node : sourceNodes) {
      sourceFilesCollection.add(node.getFileObject());
    }
    new DnDTask(tree.getProject(), tree, tree.getServer(), sourceFilesCollection, targetFile, true, false).queue();
  }

  public static void performLocalToRemotePaste(Collection<VirtualFile> sourceFiles, ServerTreeNode targetNode, ServerTree tree,
                                               Project project, WebServerConfig serverConfig) {
    if (targetNode == null || sourceFiles.isEmpty()) return;

    if (!targetNode.isDirectory()) {
      targetNode = ServerTree.getServerTreeNode(tree.getPath(targetNode).getParentPath());
      if (targetNode == null) {
        return;
      }
    }

    final FileObject targetFile = targetNode.getFileObject();
    final Collection<FileObject> sourceFilesCollection = new ArrayList<FileObject>();
    // Files that getLocalFile cannot resolve are left out. The dialog's directory flag still comes
    // from the first VirtualFile, not from the filtered collection.
    for (VirtualFile file : sourceFiles) {
      final FileObject fileObject = DeploymentPathUtils.getLocalFile(file.getPath());
      if (fileObject != null) {
        sourceFilesCollection.add(fileObject);
      }
    }
    MoveMessageDialog d = new MoveMessageDialog(tree, sourceFilesCollection, targetFile, serverConfig, sourceFiles.iterator().next().isDirectory(), false);
    d.show();

    if (!d.isOK()) return;

    new DnDTask(project, tree, serverConfig, sourceFilesCollection, targetFile, false, true).queue();
  }

  /**
   * Keeps the input order and skips paths the builder cannot find. The cast requires the tree to
   * be driven by a WebServerTreeBuilder.
   */
  public static Collection<ServerTreeNode> getServerNodes(Collection<WebServerConfig.RemotePath> remotePaths, JTree tree) {
    final Collection<ServerTreeNode> sourceNodes = new LinkedList<ServerTreeNode>();
    final WebServerTreeBuilder webServerTreeBuilder = (WebServerTreeBuilder)AbstractTreeBuilder.getBuilderFor(tree);
    for (WebServerConfig.RemotePath sourcePath : remotePaths) {
      final ServerTreeNode className = webServerTreeBuilder.findNode(sourcePath);
      if (className != null) {
        sourceNodes.add(className);
      }
    }
    return sourceNodes;
  }

  /**
   * The target must be a directory or file in the same project as the first source. The sources
   * must be exactly one element carrying remote paths.
   */
  public static boolean isValidLocalTarget(PsiElement psiElement, PsiElement[] sources) {
    if (!(psiElement instanceof PsiDirectory || psiElement instanceof PsiFile)) {
      return false;
    }
    if (sources.length == 0 || sources[0].getProject() != psiElement.getProject()) {
      return false;
    }
    return isValidRemoteSource(sources);
  }

  public static boolean isValidRemoteSource(PsiElement[] sources) {
    return sources.length == 1 && getPaths(sources[0]) != null;
  }

  /**
   * The drag payload is a single DefaultMutableTreeNode whose user object is the carrier element.
   * extractPaths reads that element back on drop.
   */
  private static TreeNode[] getTreeNodes(ServerTree serverTree) {
    final PsiElement element = createPsiElementWithData(serverTree);
    final TreeNode node = new DefaultMutableTreeNode(element);
    return new TreeNode[]{node};
  }

  // A throwaway PSI element of a temporary file carries the selected remote paths and the tree as user data
  @NotNull
  static PsiElement createPsiElementWithData(ServerTree serverTree) {
    // The selection passes through DistinctRootsCollections.ServerTreeNodes with the server's case
    // sensitivity before its paths are recorded.
    final Collection<ServerTreeNode> nodes = new DistinctRootsCollections.ServerTreeNodes(serverTree.getSelectedNodes(), serverTree.getServer().isCaseSensitive());
    final Collection<WebServerConfig.RemotePath> paths = new ArrayList<WebServerConfig.RemotePath>();
    for (ServerTreeNode node : nodes) {
      paths.add(node.getPath());
    }

    // The file's content is empty; only the element from PsiTreeUtil.firstChild is used, as the
    // holder of both keys.
    final PsiFile file = PsiFileFactory.getInstance(serverTree.getProject()).createFileFromText("tempRemote", PlainTextLanguage.INSTANCE, "");
    final PsiElement element = PsiTreeUtil.firstChild(file);
    element.putUserData(REMOTE_PATHS_KEY, paths);
    element.putUserData(REMOTE_SERVER_TREE_KEY, serverTree);
    return element;
  }

  @Nullable
  public static PsiElement getPsiElementWithData(boolean cutOnly) {
    // getElements fills copied[0]. With cutOnly, copied data returns null, so only cut data
    // qualifies. Either way exactly one element carrying the paths key is required.
    final boolean[] copied = new boolean[1];
    final PsiElement[] elements = PsiCopyPasteManager.getInstance().getElements(copied);
    if (cutOnly && copied[0]) return null;
    if (elements == null || elements.length != 1) return null;
    final PsiElement element = elements[0];
    if (element.getUserData(REMOTE_PATHS_KEY) == null) return null;
    return element;
  }

  @Nullable
  public static Collection<WebServerConfig.RemotePath> getPaths(PsiElement fileWithData) {
    return REMOTE_PATHS_KEY.get(fileWithData);
  }

  @Nullable
  public static ServerTree getTree(PsiElement elementWithData) {
    return REMOTE_SERVER_TREE_KEY.get(elementWithData);
  }

  /**
   * Requires cut data, its tree, the data context's project matching the element's, and non-empty
   * paths. For a remote target, it also requires exactly one selected server node that lies
   * outside every source path.
   */
  static boolean isFromRemotePasteEnabled(final DataContext dataContext, boolean isToRemote) {
    PsiElement element = getPsiElementWithData(true);
    if (element == null) return false;
    final ServerTree tree = REMOTE_SERVER_TREE_KEY.get(element);
    if (tree == null) return false;
    Project project = PlatformDataKeys.PROJECT.getData(dataContext);
    if (project != element.getProject()) return false;
    Collection<WebServerConfig.RemotePath> remoteSourcePaths = REMOTE_PATHS_KEY.get(element);
    if ((remoteSourcePaths == null) || remoteSourcePaths.isEmpty()) return false;
    if (!isToRemote) return true;
    ServerTreeNode[] treeNodes = WebDeploymentDataKeys.SERVER_NODES.getData(dataContext);
    if ((treeNodes == null) || (treeNodes.length != 1)) return false;
    return isRemoteTargetValid(remoteSourcePaths, treeNodes[0].getPath(), tree.getServer().isCaseSensitive());
  }

  @Nullable
  static TreeNode[] extractNodes(DnDEvent event) {
    // Anything other than a TransferableWrapper, such as a drag from another component, yields
    // null.
    final Object attachedObject = event.getAttachedObject();
    if (!(attachedObject instanceof TransferableWrapper)) return null;
    final TransferableWrapper wrapper = (TransferableWrapper) attachedObject;
    return wrapper.getTreeNodes();
  }

  @Nullable
  public static Collection<WebServerConfig.RemotePath> extractPaths(TreeNode[] nodes, Project project) {
    // Only the first node is read. Null comes back on any mismatch in node type, user object, or
    // project.
    if (nodes == null || nodes.length == 0) return null;
    if (!(nodes[0] instanceof DefaultMutableTreeNode)) return null;
    final DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) nodes[0];
    final Object userObject = treeNode.getUserObject();
    if (!(userObject instanceof PsiElement)) return null;
    final PsiElement element = (PsiElement) userObject;
    if (element.getProject() != project) return null;
    return element.getUserData(REMOTE_PATHS_KEY);
  }

  @Nullable
  public static Collection<VirtualFile> extractVirtualFiles(TreeNode[] nodes) {
    if (nodes == null || nodes.length == 0) {
      return null;
    }
    final Collection<VirtualFile> result = new ArrayList<VirtualFile>();
    // All or nothing: one node that is not a valid PsiFileSystemItem with a valid VirtualFile
    // makes the whole result null.
    for (TreeNode node : nodes) {
      if (! (node instanceof DefaultMutableTreeNode)) return null;
      final DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) node;
      final Object userObject = AbstractProjectViewPane.extractUserObject(treeNode);
      if (!(userObject instanceof PsiFileSystemItem)) return null;
      final PsiFileSystemItem psiFileSystemItem = (PsiFileSystemItem) userObject;
      if (!psiFileSystemItem.isValid()) return null;
      final VirtualFile file = psiFileSystemItem.getVirtualFile();
      if (file == null || !file.isValid()) return null;
      result.add(file);
    }
    return result;
  }

  static DnDDragStartBean createDragBean(Point dragOrigin, final ServerTree tree) {
    // getTreeNodes builds a fresh carrier from the tree's selection at the moment it is called.
    // The wrapper offers no PSI elements and no file list.
    TransferableWrapper wrapper = new TransferableWrapper() {
      @Override
      @Nullable
      public TreeNode[] getTreeNodes() {
        return RemoteMoveProvider.getTreeNodes(tree);
      }

      @Nullable
      public PsiElement[] getPsiElements() {
        return new PsiElement[0];
      }

      @Nullable
      public List<File> asFileList() {
        return null;
      }
    };

    return new DnDDragStartBean(wrapper, dragOrigin);
  }

  /**
   * Null or empty gives false. A single file outside the local file system rejects the whole
   * collection.
   */
  public static boolean isValidLocalSource(@Nullable Collection<VirtualFile> elements) {
    if (elements == null || elements.isEmpty()) {
      return false;
    }
    for (VirtualFile element : elements) {
      if (!element.isInLocalFileSystem()) return false;
    }
    return true;
  }
}
