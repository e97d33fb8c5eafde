/*
 * Tests taking remote items out of the server tree and moving them inside it. A cut followed by a
 * paste into a local folder downloads the file, and a project-view move of a remote folder
 * downloads it. A drop of a folder onto itself is refused, while a queued DnDTask moves a file
 * over an existing one. Each test writes files under the support's remote folder, builds a
 * ServerTree, selects rows by name and waits with EdtWait for the transfer's result on disk before
 * checking it.
 */
package com.jetbrains.plugins.webDeployment.ui.remotebrowser.dnd;

import com.intellij.ide.CutProvider;
import com.intellij.ide.DataManager;
import com.intellij.ide.PasteProvider;
import com.intellij.ide.dnd.DnDAction;
import com.intellij.ide.dnd.DnDEvent;
import com.intellij.ide.projectView.impl.TransferableWrapper;
import com.intellij.idea.PluginDescriptors;
import com.intellij.lang.javascript.buildTools.EdtWait;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.refactoring.move.MoveHandlerDelegate;
import com.intellij.ui.awt.RelativeRectangle;
import com.jetbrains.plugins.webDeployment.DeploymentTestSupport;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTree;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTreeNode;

import java.awt.Component;
import java.awt.Point;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class RemoteBrowserTransferTest {
  private static ServerTree tree(DeploymentTestSupport s) throws Exception {
    return new ServerTree(s.project, s.server, com.jetbrains.plugins.webDeployment.connections.RemoteConnectionManager.getInstance()
      .openConnection(s.project, "t", s.server, com.jetbrains.plugins.webDeployment.config.FileTransferConfig.Origin.Default, null, null));
  }

  /**
   * Looks only at visible rows, so a nested name is found only when its parents are expanded. Rows
   * without a server node are skipped, and since setSelectionPath replaces the selection, the last
   * matching row wins.
   */
  private static void select(ServerTree tree, String name) {
    for (int row = 0; row < tree.getRowCount(); row++) {
      TreePath path = tree.getPathForRow(row);
      ServerTreeNode node = ServerTree.getServerTreeNode(path);
      if (node != null && node.getFileName().equals(name)) tree.setSelectionPath(path);
    }
  }

  /**
   * Builds a minimal PsiDirectory that answers only its project and the local virtual file, looked
   * up once when it is made; it serves as the paste and move target.
   */
  private static PsiDirectory directory(Project project, Path path) {
    VirtualFile file = LocalFileSystem.getInstance().findFileByPath(path.toString());
    class Dir extends UserDataHolderBase implements PsiDirectory {
      @Override
      public Project getProject() {
        return project;
      }

      @Override
      public VirtualFile getVirtualFile() {
        return file;
      }
    }
    return new Dir();
  }

  @Test
  void cutRemoteItemsPasteIntoALocalFolderAsDownload(@TempDir Path dir) throws Exception {
    DeploymentTestSupport s = new DeploymentTestSupport(dir);
    DeploymentTestSupport.write(s.remote.resolve("page.html"), "<p/>");
    ServerTree tree = tree(s);
    select(tree, "page.html");
    DataContext treeContext = DataManager.getInstance().getDataContext(tree);
    // The tree's own data context supplies the cut provider, which acts on the selected page.html.
    CutProvider cut = PlatformDataKeys.CUT_PROVIDER.getData(treeContext);
    assertTrue(cut.isCutEnabled(treeContext));
    cut.performCut(treeContext);

    // Takes the first registered custom paste provider, cast to PasteProvider.
    PasteProvider paste = (PasteProvider)PluginDescriptors.of("com.intellij.customPasteProvider").get(0).instance();
    PsiDirectory target = directory(s.project, s.local);
    // Answers only the project and the paste target, and null for any other key.
    DataContext projectView = id -> PlatformDataKeys.PROJECT.is(id) ? s.project : LangDataKeys.PASTE_TARGET_PSI_ELEMENT.is(id) ? target : null;
    assertTrue(paste.isPasteEnabled(projectView));
    paste.performPaste(projectView);
    // Waits until the downloaded file is non-empty before reading it.
    EdtWait.waitFor(() -> s.local.resolve("page.html").toFile().length() > 0);
    assertEquals("<p/>", Files.readString(s.local.resolve("page.html")));

    select(tree, "page.html");
    // A copy replaces the cut in the tree, and the test then expects paste into the local folder
    // to be disabled.
    PlatformDataKeys.COPY_PROVIDER.getData(treeContext).performCopy(treeContext);
    assertFalse(paste.isPasteEnabled(projectView));
  }

  @Test
  void projectViewMoveOfRemoteSelectionDownloads(@TempDir Path dir) throws Exception {
    DeploymentTestSupport s = new DeploymentTestSupport(dir);
    DeploymentTestSupport.write(s.remote.resolve("css/site.css"), "a {}");
    ServerTree tree = tree(s);
    select(tree, "css");
    // Wraps the tree's selection, the css folder, in a PsiElement that the move handler can
    // receive.
    PsiElement carrier = RemoteMoveProvider.createPsiElementWithData(tree);
    PsiDirectory target = directory(s.project, s.local);
    MoveHandlerDelegate move = (MoveHandlerDelegate)PluginDescriptors.of("com.intellij.refactoring.moveHandler").get(0).instance();
    assertTrue(move.isValidTarget(target, new PsiElement[]{carrier}));
    // The handler accepts the carrier but not an ordinary PSI directory.
    assertFalse(move.isValidTarget(target, new PsiElement[]{target}));
    move.doMove(s.project, new PsiElement[]{carrier}, target, null);
    // Moving the folder is expected to download its contents, css/site.css included.
    EdtWait.waitFor(() -> s.local.resolve("css/site.css").toFile().length() > 0);
    assertEquals("a {}", Files.readString(s.local.resolve("css/site.css")));
  }

  @Test
  void dropRulesAndRemoteMoveWithOverwrite(@TempDir Path dir) throws Exception {
    DeploymentTestSupport s = new DeploymentTestSupport(dir);
    DeploymentTestSupport.write(s.remote.resolve("docs/readme.txt"), "new");
    DeploymentTestSupport.write(s.remote.resolve("old/readme.txt"), "old");
    ServerTree tree = tree(s);
    // Sizes the tree before the bounds of its selected row are read for the drop point.
    tree.setSize(400, 400);
    select(tree, "docs");
    TransferableWrapper dragged = (TransferableWrapper)new RemoteDnDSource(tree).startDragging(DnDAction.MOVE, new Point()).getAttachedObject();
    // One-element arrays let the anonymous event record what the drop target reports.
    String[] message = new String[1];
    boolean[] possible = new boolean[1];
    // Describes a MOVE of the dragged docs folder to a point one pixel inside its own row;
    // highlighting is ignored.
    DnDEvent onDocs = new DnDEvent() {
      public DnDAction getAction() { return DnDAction.MOVE; }
      public Object getAttachedObject() { return dragged; }
      public Component getHandlerComponent() { return tree; }
      public Point getPoint() { return getPointOn(tree); }
      public Point getPointOn(Component c) {
        java.awt.Rectangle bounds = tree.getPathBounds(tree.getSelectionPath());
        return new Point(bounds.x + 1, bounds.y + 1);
      }
      public void setDropPossible(boolean p) { possible[0] = p; }
      public void setDropPossible(boolean p, String m) { possible[0] = p; message[0] = m; }
      public void setHighlighting(RelativeRectangle r, DropTargetHighlightingType t) { }
    };
    new MyDnDTarget(tree).update(onDocs);
    // Dropping a folder on itself is refused with the message for moving a folder into its
    // descendant.
    assertFalse(possible[0]);
    assertEquals(WDBundle.message("can.t.move.folder.into.its.descendant.folder"), message[0]);

    // Gets the node of the remote old folder, which already holds a readme.txt.
    ServerTreeNode oldDir = tree.getBuilder().getRoot().createForSelection(
      new com.jetbrains.plugins.webDeployment.config.WebServerConfig.RemotePath(s.remote.resolve("old").toString()));
    // Queues a move of docs/readme.txt into old; the checks below expect old's file to hold the
    // new content and the source to be gone.
    new DnDTask(s.project, tree, s.server, List.of(tree.getSelectedNodes()[0].getFileObject().getChild("readme.txt")),
                oldDir.getFileObject(), true, true).queue();
    EdtWait.waitFor(() -> !Files.exists(s.remote.resolve("docs/readme.txt")));
    assertEquals("new", Files.readString(s.remote.resolve("old/readme.txt")));
    assertFalse(Files.exists(s.remote.resolve("docs/readme.txt")));
  }
}
