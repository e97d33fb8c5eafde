/*
 * Checks the Application Servers tool window end to end on a host project in a temporary folder,
 * with Jetty run configurations and web artifacts. One test checks which artifacts a server takes,
 * and how the tree lists servers and deployments. The other test starts a real local server
 * through the registered actions, then deploys, undeploys, removes and stops, waiting on the
 * managers' state each time. The helpers do their tree and action work on the Swing event thread,
 * and flush its queue before reading rows, so updates already posted are seen.
 */
package com.intellij.javaee.view;

import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.ide.DataManager;
import com.intellij.idea.HostProject;
import com.intellij.j2ee.openapi.ex.DeploymentManagerEx;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.oss.jetty.JettyTestHome;
import com.intellij.javaee.oss.jetty.server.JettyLocalModel;
import com.intellij.javaee.oss.server.JavaeeRunConfiguration;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.javaee.ui.packaging.ExplodedWarArtifactType;
import com.intellij.javaee.ui.packaging.WarArtifactType;
import com.intellij.javaee.view.tool.ServerState;
import com.intellij.javaee.view.tool.ServersTreeStructure;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.packaging.artifacts.Artifact;
import com.intellij.packaging.artifacts.ArtifactManager;
import com.intellij.packaging.artifacts.ArtifactType;
import com.intellij.ui.treeStructure.Tree;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import static org.junit.jupiter.api.Assertions.*;

class ServersToolWindowTest {
  /** The tool window lists the project's app-server run configurations; the artifacts dialog adds the web artifacts the server takes as its deployments. */
  @Test
  void toolWindowListsServersAndTheirChosenArtifacts(@TempDir File dir) throws Exception {
    HostProject project = new HostProject("servers", dir.getPath());
    File home = JettyTestHome.create(dir, "9.2.3");
    // The two configurations differ only in the final flag. The dialog check below shows that the
    // one made with false cannot take artifacts, because it has no staging folders.
    RunnerAndConfigurationSettings local = JettyTestHome.configuration(project, "Jetty", home, "9.2.3", true);
    RunnerAndConfigurationSettings remote = JettyTestHome.configuration(project, "Remote Jetty", home, "9.2.3", false);
    ArtifactManager artifacts = ArtifactManager.getInstance(project);
    Artifact shop = artifacts.addArtifact("shop", WarArtifactType.getInstance(), null);
    Artifact admin = artifacts.addArtifact("admin", ExplodedWarArtifactType.getInstance(), null);
    // An anonymous artifact type that the server does not support, so only shop and admin are
    // expected as supported, in the order they were added.
    artifacts.addArtifact("client", new ArtifactType() {
    }, null);
    JavaeeRunConfiguration server = (JavaeeRunConfiguration)local.getConfiguration();
    assertEquals(List.of(shop, admin), List.copyOf(ArtifactUtils.getServerSupportedArtifacts(project, server)));

    ServerArtifactsDialog dialog = new ServerArtifactsDialog(project, server);
    // The dialog's "Add All >>" button is found by its text and clicked; doOKAction then stores
    // the chosen artifacts on the configuration.
    button(dialog.createCenterPanel(), "Add All >>").doClick();
    dialog.doOKAction();
    assertEquals(java.util.Set.of(shop, admin), java.util.Set.copyOf(server.getDeployedArtifacts()));
    ServerArtifactsDialog notAllowed = new ServerArtifactsDialog(project, (JavaeeRunConfiguration)remote.getConfiguration());
    assertFalse(button(notAllowed.createCenterPanel(), "Add All >>").isEnabled(), "the remote Jetty has no staging folders");

    Tree tree = find(ToolWindowManager.getInstance(project).getToolWindow("Application Servers").getContentManager().getContents()[0].getComponent(), Tree.class);
    // Fires a change on the configuration so the tree rebuilds before its rows are read.
    RunManager.getInstance(project).fireRunConfigurationChanged(local);
    assertEquals(List.of("Jetty", "Remote Jetty"), rows(tree));
    tree.expandRow(0);
    List<String> rows = rows(tree);
    // Expanding row 0 puts Jetty's two deployments at rows 1 and 2 and pushes Remote Jetty to row
    // 3. The order of the two deployments is not fixed, so they are compared as a set.
    assertEquals(List.of("Jetty", "Remote Jetty"), List.of(rows.get(0), rows.get(3)));
    // The "[Not deployed]" suffix survives the rows helper, because its pattern allows only
    // lowercase letters, commas and spaces inside the brackets.
    assertEquals(java.util.Set.of("shop [Not deployed]", "admin [Not deployed]"), java.util.Set.copyOf(rows.subList(1, 3)));
    ServersToolWindowContent content = (ServersToolWindowContent)DataManager.getInstance().getDataContext(tree).getData(ServersToolWindowContent.KEY.getName());
    tree.setSelectionRow(0);
    assertEquals(ServerState.STOPPED, content.getSelectedServers().iterator().next().getState());
  }

  /** Run starts the selected server, whose state and connection the manager follows; Deploy, Undeploy and Remove act on its artifacts; Stop ends it. */
  @Test
  void serverActionsRunDeployUndeployAndStop(@TempDir File dir) throws Exception {
    HostProject project = new HostProject("servers", dir.getPath());
    JettyTestHome.setJavaSdk(project);
    RunnerAndConfigurationSettings settings = JettyTestHome.configuration(project, "Jetty", JettyTestHome.create(dir, "9.2.3"), "9.2.3", true);
    JavaeeRunConfiguration server = (JavaeeRunConfiguration)settings.getConfiguration();
    ((JettyLocalModel)server.getServerModel()).JNDI_PORT = JettyTestHome.freePort();
    Artifact shop = ArtifactManager.getInstance(project).addArtifact("shop", WarArtifactType.getInstance(), null);
    new File(shop.getOutputFilePath()).getParentFile().mkdirs();
    // Writes an output file for the artifact before its deployment model is created.
    Files.writeString(new File(shop.getOutputFilePath()).toPath(), "war");
    DeploymentModel deployment = server.getDeploymentSettings().getOrCreateModel(shop);

    Tree tree = find(ToolWindowManager.getInstance(project).getToolWindow("Application Servers").getContentManager().getContents()[0].getComponent(), Tree.class);
    ServersConfigManager manager = ServersConfigManager.getInstance(project);
    // Debug is only updated, not performed; it is disabled here because no debugger runner is
    // present.
    assertFalse(perform(tree, 0, "Servers.Debug", false), "no debugger runner here");
    assertTrue(perform(tree, 0, "Servers.Run", true));
    // The server instance is fetched only after the manager reports RUNNING.
    waitUntil(() -> manager.getServerProcessState(server) == ServerProcessState.RUNNING);
    J2EEServerInstance instance = manager.getServerInstance(server);
    // The finally block stops the server even when an assertion inside fails, and waits until it
    // has stopped.
    try {
      waitUntil(instance::isConnected);
      waitUntil(() -> manager.isServerConnected(server));

      // Row 1 is the shop deployment, because perform expands row 0 before selecting.
      assertTrue(perform(tree, 1, "Servers.Deploy", true));
      DeploymentManagerEx deployments = DeploymentManagerEx.getInstanceEx(project);
      waitUntil(() -> deployments.getDeploymentStatus(deployment) == DeploymentStatus.DEPLOYED);
      // Checks that the tree row shows the deployment as well as the deployment manager.
      waitUntil(() -> rows(tree).contains("shop [Deployed]"));
      assertTrue(perform(tree, 1, "Servers.Undeploy", true));
      waitUntil(() -> deployments.getDeploymentStatus(deployment) == DeploymentStatus.NOT_DEPLOYED);
      assertTrue(perform(tree, 1, "Servers.RemoveArtifact", true));
      assertTrue(server.getDeploymentModels().isEmpty());
    }
    finally {
      perform(tree, 0, "Servers.Stop", true);
      // A null process state is what ServerNode.getState maps to STOPPED.
      waitUntil(() -> manager.getServerProcessState(server) == null);
    }
  }

  /**
   * On the event thread, after what is queued there: expands and selects the rows, updates the registered action on the
   * tree's data and, where it is enabled and asked to, performs it; answers whether it was enabled.
   */
  private static boolean perform(Tree tree, int row, String id, boolean perform) throws Exception {
    // A one-element array carries the result out of the event-thread lambda.
    boolean[] enabled = new boolean[1];
    // invokeAndWait runs after the events already queued, so tree updates posted earlier are
    // applied before the row is selected.
    SwingUtilities.invokeAndWait(() -> {
      tree.expandRow(0);
      tree.setSelectionRow(row);
      AnAction action = ActionManager.getInstance().getAction(id);
      // The data context comes from the tree, so the action finds the tool window's
      // ServersToolWindowContent through ServersTreeActionBase.
      AnActionEvent event = new AnActionEvent("test", new Presentation(), DataManager.getInstance().getDataContext(tree));
      action.update(event);
      if (event.getPresentation().isEnabled() && perform) action.actionPerformed(event);
      // Reports whether the action is enabled even when perform is false, which lets the Debug
      // check look without acting.
      enabled[0] = event.getPresentation().isEnabled();
    });
    return enabled[0];
  }

  private static List<String> rows(Tree tree) {
    List<String> rows = new ArrayList<>();
    try {
      // An empty task flushes the event queue, so the rows are read after pending tree updates.
      SwingUtilities.invokeAndWait(() -> {
      });
    }
    catch (Exception e) {
      throw new IllegalStateException(e);
    }
    for (int i = 0; i < tree.getRowCount(); i++) {
      TreePath path = tree.getPathForRow(i);
      // Strips a trailing state in lowercase. Example: "Jetty [running, connected]" becomes
      // "Jetty", while "shop [Not deployed]" is kept whole because of its capital N.
      rows.add(((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject().toString().replaceFirst(" \\[[a-z, ]+]$", ""));
    }
    return rows;
  }

  private static void waitUntil(BooleanSupplier condition) throws Exception {
    // Polls every 100 ms, flushing the event queue each round, and fails after 30000 ms if the
    // condition still does not hold.
    for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); Thread.sleep(100)) {
      SwingUtilities.invokeAndWait(() -> {
      });
      assertTrue(System.currentTimeMillis() < end, "timed out");
    }
  }

  private static AbstractButton button(Component component, String text) {
    // Depth-first search that returns the first button with exactly this text, or null when none
    // matches.
    if (component instanceof AbstractButton && text.equals(((AbstractButton)component).getText())) return (AbstractButton)component;
    for (Component child : component instanceof Container ? ((Container)component).getComponents() : new Component[0]) {
      AbstractButton found = button(child, text);
      if (found != null) return found;
    }
    return null;
  }

  private static <T> T find(Component component, Class<T> type) {
    // Depth-first search that returns the first component of the type, starting with the given
    // component itself, or null when none matches.
    if (type.isInstance(component)) return type.cast(component);
    for (Component child : component instanceof Container ? ((Container)component).getComponents() : new Component[0]) {
      T found = find(child, type);
      if (found != null) return found;
    }
    return null;
  }
}
