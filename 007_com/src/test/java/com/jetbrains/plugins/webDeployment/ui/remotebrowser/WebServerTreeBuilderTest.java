/*
 * Tests the server browser tree over DeploymentTestSupport's remote folder: the order of the
 * root's children, and that refreshing the root after a new remote file appears both lists and
 * selects it.
 */
package com.jetbrains.plugins.webDeployment.ui.remotebrowser;

import com.jetbrains.plugins.webDeployment.DeploymentTestSupport;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnectionManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class WebServerTreeBuilderTest {
  /**
   * Opens a connection for the support's project and server with origin Default and builds the
   * tree over it.
   */
  static ServerTree tree(DeploymentTestSupport s) throws Exception {
    return new ServerTree(s.project, s.server,
                          RemoteConnectionManager.getInstance().openConnection(s.project, "t", s.server, FileTransferConfig.Origin.Default, null, null));
  }

  /**
   * Reads the names of the root's direct children only, by each node's user object text, in tree
   * order.
   */
  private static List<String> children(ServerTree tree) {
    DefaultMutableTreeNode root = (DefaultMutableTreeNode)tree.getModel().getRoot();
    List<String> names = new ArrayList<>();
    for (int i = 0; i < root.getChildCount(); i++) names.add(((DefaultMutableTreeNode)root.getChildAt(i)).getUserObject().toString());
    return names;
  }

  @Test
  void listsFoldersBeforeFilesAndShowsRemoteChangesOnRefresh(@TempDir Path dir) throws Exception {
    DeploymentTestSupport s = new DeploymentTestSupport(dir);
    DeploymentTestSupport.write(s.remote.resolve("b.txt"), "b");
    DeploymentTestSupport.write(s.remote.resolve("A.txt"), "a");
    Files.createDirectories(s.remote.resolve("z-dir"));
    ServerTree tree = tree(s);
    // The folder z-dir comes first, even though its name sorts after both files.
    assertEquals(List.of("z-dir", "A.txt", "b.txt"), children(tree));

    DeploymentTestSupport.write(s.remote.resolve("c.txt"), "c");
    WebServerConfig.RemotePath added = new WebServerConfig.RemotePath(s.remote.resolve("c.txt").toString());
    // c.txt was written after the tree was built; refreshing the root with its path is expected to
    // list the file and select it.
    tree.getBuilder().refreshSubtree(List.of(s.server.getRootPath()), true, added);
    assertEquals(List.of("z-dir", "A.txt", "b.txt", "c.txt"), children(tree));
    assertEquals(added, tree.getSelectedNodes()[0].getPath());
    // The temporary folder's own path is expected to give no node.
    assertNull(tree.getBuilder().getRoot().createForSelection(new WebServerConfig.RemotePath(dir.toString())));
  }
}
