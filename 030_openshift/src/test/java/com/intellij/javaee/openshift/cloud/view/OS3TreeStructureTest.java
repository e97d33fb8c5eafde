/*
 * Builds the servers-view tree for a registered OpenShift 3 account on the shop peer. The test
 * walks from the account to the project, service and pod nodes, and checks each node's tab titles
 * and the text of its log tabs. child finds a node by its presented text, and tabs reads a tabbed
 * pane's titles.
 */
package com.intellij.javaee.openshift.cloud.view;

import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.idea.HostProject;
import com.intellij.javaee.openshift.agent.cloud.OpenShiftPeer;
import com.intellij.javaee.openshift.cloud.OS3ServerRuntimeInstanceTest;
import com.intellij.javaee.openshift.cloud.OSCloudConfiguration;
import com.intellij.remoteServer.configuration.RemoteServer;
import com.intellij.remoteServer.configuration.RemoteServersManager;
import com.intellij.remoteServer.impl.runtime.ui.RemoteServersViewContribution;
import com.intellij.remoteServer.impl.runtime.ui.tree.ServersTreeStructure;
import com.intellij.remoteServer.runtime.ServerConnectionManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import static org.junit.jupiter.api.Assertions.*;

class OS3TreeStructureTest {

  private static AbstractTreeNode<?> child(ServersTreeStructure structure, Object parent, String name) {
    for (Object child : structure.getChildElements(parent)) {
      AbstractTreeNode<?> node = (AbstractTreeNode<?>)child;
      // The match is on the presented text, so the first child shown under that name is returned.
      if (node.getPresentation().getPresentableText().equals(name)) return node;
    }
    // Fails the test with the missing name and its parent.
    throw new AssertionError(name + " not under " + parent);
  }

  private static List<String> tabs(JTabbedPane pane) {
    List<String> result = new ArrayList<>();
    for (int i = 0; i < pane.getTabCount(); i++) result.add(pane.getTitleAt(i));
    return result;
  }

  /** The account's projects hold their services, which hold their pods; a node's content has its log and property tabs, a
   * pod's "Log" tab gets the pod's log, and further logs of the deployment get tabs of their own when the node is made again. */
  @Test
  void nodesShowTabsAndLogs(@TempDir File dir) throws Exception {
    try (OpenShiftPeer peer = OS3ServerRuntimeInstanceTest.shop()) {
      RemoteServer<OSCloudConfiguration> account = OS3ServerRuntimeInstanceTest.account(peer, OpenShiftPeer.PASSWORD, dir);
      // Registering the account makes it appear under the root as "OpenShift". It is removed in
      // finally so that later tests do not see it.
      RemoteServersManager.getInstance().addServer(account);
      try {
        ServersTreeStructure structure = RemoteServersViewContribution.EP_NAME.findExtension(OS3ViewContribution.class)
          .createTreeStructure(new HostProject("openshift", dir.getPath()), (connection, name) -> {});
        AbstractTreeNode<?> project = child(structure, child(structure, structure.getRootElement(), "OpenShift"), "shop");
        AbstractTreeNode<?> service = child(structure, project, "web");
        // The service web holds the two pods web-1 and web-2.
        assertEquals(2, structure.getChildElements(service).length);
        // A project node gets the log tab and three property tabs, but no "Log" tab.
        assertEquals(List.of("Pod log", "General", "Labels", "Annotations"),
                     tabs((JTabbedPane)((OS3TreeStructure.OS3DeploymentNode)project).getComponent()));

        OS3TreeStructure.OS3DeploymentNode pod = (OS3TreeStructure.OS3DeploymentNode)child(structure, service, "web-1");
        // A pod node adds a "Log" tab after the property tabs.
        assertEquals(List.of("Pod log", "General", "Labels", "Annotations", "Log"), tabs((JTabbedPane)pod.getComponent()));
        // The node's value is the pod's deployment. An extra "Events" log is created for it and
        // given one line.
        ServerConnectionManager.getInstance().getOrCreateConnection(account).getLogManager(pod.getValue())
          .getOrCreateAdditionalLog("Events").println("Scheduled");

        // The node is looked up again so its content is built anew; the new log becomes a sixth
        // tab.
        JTabbedPane again = (JTabbedPane)((OS3TreeStructure.OS3DeploymentNode)child(structure, service, "web-1")).getComponent();
        assertEquals(List.of("Pod log", "General", "Labels", "Annotations", "Log", "Events"), tabs(again));
        // The "Log" tab holds a panel whose first child is the console with the script's echoed
        // command.
        ConsoleViewImpl log = (ConsoleViewImpl)((JPanel)again.getComponentAt(4)).getComponent(0);
        assertTrue(log.getText().startsWith("oc logs"), log.getText());
        // The "Events" tab is the console itself, holding exactly the printed line.
        assertEquals("Scheduled\n", ((ConsoleViewImpl)again.getComponentAt(5)).getText());
      }
      finally {
        RemoteServersManager.getInstance().removeServer(account);
      }
    }
  }
}
