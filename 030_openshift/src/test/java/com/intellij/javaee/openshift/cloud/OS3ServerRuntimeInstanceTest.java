/*
 * Tests the OpenShift 3 runtime against a local OpenShiftPeer master. shop builds a project with a
 * service and two pods. account makes an account of the registered type whose client binary is an
 * echoing shell script. Each test connects through ServerConnectionManager, then checks the listed
 * nodes, the failure reporting, or a pod's log. The helpers are public because the tree structure
 * test reuses them.
 */
package com.intellij.javaee.openshift.cloud;

import com.intellij.icons.AllIcons;
import com.intellij.javaee.openshift.agent.cloud.OS3CloudAgentImplTest;
import com.intellij.javaee.openshift.agent.cloud.OpenShiftPeer;
import com.intellij.javaee.openshift.agent.cloud.os3.OS3ProjectRequestConfig;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.NotificationsManager;
import com.intellij.remoteServer.configuration.RemoteServer;
import com.intellij.remoteServer.impl.runtime.log.DeploymentLogManagerImpl;
import com.intellij.remoteServer.runtime.Deployment;
import com.intellij.remoteServer.runtime.ServerConnection;
import com.intellij.remoteServer.runtime.ServerConnectionManager;
import com.intellij.remoteServer.runtime.deployment.DeploymentRuntime;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

public class OS3ServerRuntimeInstanceTest {

  /** An account of the registered OpenShift type on the peer, whose pod logs come from an "oc" script echoing its arguments. */
  public static RemoteServer<OSCloudConfiguration> account(OpenShiftPeer peer, String password, File dir) throws Exception {
    File oc = new File(dir, "oc");
    // The script prints "oc" followed by its arguments, so a pod's log reveals the exact command
    // line the runtime builds.
    Files.writeString(oc.toPath(), "#!/bin/sh\necho \"oc $*\"\n");
    // Without the execute bit the script could not be run as the client; the assertion fails the
    // setup early instead.
    assertTrue(oc.setExecutable(true));
    // OS3CloudAgentImplTest.account fills in the peer's address together with the given password.
    OSCloudConfiguration configuration = OS3CloudAgentImplTest.account(peer, password);
    configuration.setOSBinaryLocation(oc.getPath());
    // OSCloudType.getInstance returns the registered extension, so connecting goes through its
    // real connector.
    return new RemoteServer<>("OpenShift", OSCloudType.getInstance(), configuration);
  }

  /** A master with project shop, its service web and the service's pods web-1 (running) and web-2 (failed). */
  public static OpenShiftPeer shop() throws Exception {
    OpenShiftPeer peer = new OpenShiftPeer();
    peer.addProject("shop", "Shop");
    // The service's selector and both pods carry the label app=web.
    peer.addService("shop", "web", Map.of("app", "web"));
    peer.addPod("shop", "web-1", Map.of("app", "web"), "Running");
    peer.addPod("shop", "web-2", Map.of("app", "web"), "Failed");
    return peer;
  }

  public static Deployment deployment(ServerConnection<?> connection, String name) {
    // orElseThrow fails the test when no deployment has the given name.
    return connection.getDeployments().stream().filter(d -> d.getName().equals(name)).findFirst().orElseThrow();
  }

  /** The connection lists services and pods before their project, nested by parents, with fixed statuses; a project is created. */
  @Test
  void listsProjectsServicesAndPods(@TempDir File dir) throws Exception {
    try (OpenShiftPeer peer = shop()) {
      ServerConnection<?> connection = ServerConnectionManager.getInstance().getOrCreateConnection(account(peer, OpenShiftPeer.PASSWORD, dir));
      connection.connectIfNeeded();
      // The expected order lists the service and its pods before their project.
      assertEquals(List.of("web", "web-1", "web-2", "shop"), connection.getDeployments().stream().map(Deployment::getName).toList());
      DeploymentRuntime project = deployment(connection, "shop").getRuntime();
      DeploymentRuntime service = deployment(connection, "web").getRuntime();
      DeploymentRuntime failed = deployment(connection, "web-2").getRuntime();
      assertNull(project.getParent());
      assertSame(project, service.getParent());
      assertSame(service, failed.getParent());
      // Project and service show fixed texts; each pod shows its phase as given to the peer.
      assertEquals(List.of("Project", "Service", "Running", "Failed"), Arrays.asList(project.getStatus().getPresentableText(),
        service.getStatus().getPresentableText(), deployment(connection, "web-1").getRuntime().getStatus().getPresentableText(),
        failed.getStatus().getPresentableText()));
      assertSame(AllIcons.General.BalloonError, failed.getStatus().getIcon());
      // A running pod keeps the GroupByModule icon, while the failed pod gets the error balloon
      // icon.
      assertSame(AllIcons.Actions.GroupByModule, deployment(connection, "web-1").getRuntime().getStatus().getIcon());

      // The cast holds because OSCloudType's connector builds an OS3ServerRuntimeInstance.
      OS3ServerRuntimeInstance runtime = (OS3ServerRuntimeInstance)connection.getRuntimeInstance();
      runtime.createProject(new OS3ProjectRequestConfig("blog", "Blog", "A blog"));
      // After a new listing the created project appears at index 4, behind the four earlier nodes.
      connection.computeDeployments();
      assertEquals("blog", connection.getDeployments().get(4).getName());
      // deploy throws even with null arguments.
      assertThrows(UnsupportedOperationException.class, () -> runtime.deploy(null, null, null));
    }
  }

  /** A refused login fails the connection with the agent's report; a failed project request becomes an error balloon. */
  @Test
  void reportsFailures(@TempDir File dir) throws Exception {
    try (OpenShiftPeer peer = shop()) {
      // The peer refuses the password "wrong", so this connection fails.
      ServerConnection<?> refused = ServerConnectionManager.getInstance().getOrCreateConnection(account(peer, "wrong", dir));
      refused.connectIfNeeded();
      // A failed connection has no runtime instance; its status text carries the agent's report.
      assertNull(refused.getRuntimeInstance());
      assertNotNull(refused.getStatusText());
    }
    OS3ServerRuntimeInstance runtime;
    try (OpenShiftPeer peer = shop()) {
      ServerConnection<?> connection = ServerConnectionManager.getInstance().getOrCreateConnection(account(peer, OpenShiftPeer.PASSWORD, dir));
      connection.connectIfNeeded();
      // The runtime is kept past the end of the try block, so the peer is closed before it is
      // used.
      runtime = (OS3ServerRuntimeInstance)connection.getRuntimeInstance();
    }
    // Requesting a project from the closed master fails, and the failure is expected as the newest
    // notification, of type ERROR.
    runtime.createProject(new OS3ProjectRequestConfig("blog", "Blog", "A blog"));
    Notification[] notifications = NotificationsManager.getNotificationsManager().getNotificationsOfType(Notification.class, null);
    assertEquals(NotificationType.ERROR, notifications[notifications.length - 1].getType());
  }

  /** Nodes cannot be undeployed; a pod's log is the client's log retrieval printed into the deployment's "Log" log. */
  @Test
  void podLogAndUndeploy(@TempDir File dir) throws Exception {
    try (OpenShiftPeer peer = shop()) {
      ServerConnection<?> connection = ServerConnectionManager.getInstance().getOrCreateConnection(account(peer, OpenShiftPeer.PASSWORD, dir));
      connection.connectIfNeeded();
      Deployment pod = deployment(connection, "web-1");
      OS3ServerRuntimeInstance.OS3PodApplicationRuntime runtime = (OS3ServerRuntimeInstance.OS3PodApplicationRuntime)pod.getRuntime();
      // Pods report undeploy as unsupported, and undeploy throws even with a null callback.
      assertFalse(runtime.isUndeploySupported());
      assertThrows(UnsupportedOperationException.class, () -> runtime.undeploy(null));

      boolean[] done = {false};
      runtime.showLog(null, () -> done[0] = true);
      // The callback has already run by the time showLog returns, so done is checked immediately.
      assertTrue(done[0]);
      DeploymentLogManagerImpl logs = connection.getLogManager(pod);
      // The pod log is read from the deployment's additional log named "Log";
      // getOrCreateAdditionalLog returns that existing log.
      String log = ((com.intellij.execution.impl.ConsoleViewImpl)logs.getOrCreateAdditionalLog("Log").getConsole()).getText();
      // The expected command is "oc logs --server=<peer url> web-1 -n shop --token=…", with the
      // token left unchecked.
      assertTrue(log.startsWith("oc logs --server=" + peer.getUrl() + " web-1 -n shop --token="), log);
    }
  }
}
