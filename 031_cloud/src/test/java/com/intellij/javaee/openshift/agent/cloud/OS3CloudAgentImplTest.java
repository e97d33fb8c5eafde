/*
 * Runs OS3CloudAgentImpl against an OpenShiftPeer over HTTP. It covers login with a password,
 * listing projects, services and pods, creating a project, and how failures reach the error
 * handler passed to connect. Each test opens its own peer and closes it with try-with-resources.
 * The last test reuses a node after its peer has closed.
 */
package com.intellij.javaee.openshift.agent.cloud;

import com.intellij.javaee.openshift.agent.cloud.os3.OS3Pod;
import com.intellij.javaee.openshift.agent.cloud.os3.OS3Project;
import com.intellij.javaee.openshift.agent.cloud.os3.OS3ProjectRequestConfig;
import com.intellij.javaee.openshift.agent.cloud.os3.OS3Service;
import com.intellij.javaee.openshift.cloud.OSCloudConfiguration;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

public class OS3CloudAgentImplTest {

  /**
   * Builds the agent account for a peer: the peer's only user, the given password and the peer's
   * base URL as the server; any password other than the peer's gets the OAuth refusal.
   */
  public static OSCloudConfiguration account(OpenShiftPeer peer, String password) {
    OSCloudConfiguration configuration = new OSCloudConfiguration();
    configuration.setEmail(OpenShiftPeer.USER);
    configuration.setPassword(password);
    configuration.setLibraServer(peer.getUrl());
    return configuration;
  }

  /** The password buys a token; projects are listed with their services and pods; a project request makes a project. */
  @Test
  void connectsListsAndCreatesProjects() throws Exception {
    try (OpenShiftPeer peer = new OpenShiftPeer()) {
      peer.addProject("shop", "Shop");
      peer.addService("shop", "web", Map.of("app", "web"));
      peer.addPod("shop", "web-1", Map.of("app", "web"), "Running");
      // This pod's labels do not include the service's selector, so it must be left out of the
      // service's pods.
      peer.addPod("shop", "db-1", Map.of("app", "db"), "Running");
      List<String> errors = new ArrayList<>();
      OS3CloudAgentImpl agent = new OS3CloudAgentImpl();
      // Every failure the agent reports is collected as text in errors.
      agent.connect(account(peer, OpenShiftPeer.PASSWORD), errors::add, null);

      OS3Project[] projects = agent.getApplications();
      assertEquals(List.of("shop"), Arrays.stream(projects).map(OS3Project::getName).toList());
      OS3Service[] services = projects[0].getServices();
      assertEquals("web", services[0].getName());
      OS3Pod[] pods = services[0].getPods();
      assertEquals(List.of("web-1"), Arrays.stream(pods).map(OS3Pod::getName).toList());
      assertEquals("Running", pods[0].getStatus());

      agent.createProject(new OS3ProjectRequestConfig("blog", "Blog", "A blog"));
      // The new project comes after shop because the peer lists projects in the order they were
      // added.
      assertEquals(List.of("shop", "blog"), Arrays.stream(agent.getApplications()).map(OS3Project::getName).toList());
      assertEquals(List.of(), errors);
    }
  }

  /** A wrong password is reported, not thrown; listing then fails with a report and null. */
  @Test
  void reportsRefusedLogin() throws Exception {
    try (OpenShiftPeer peer = new OpenShiftPeer()) {
      List<String> errors = new ArrayList<>();
      OS3CloudAgentImpl agent = new OS3CloudAgentImpl();
      agent.connect(account(peer, "wrong"), errors::add, null);
      assertEquals(1, errors.size());
      // With no token, the peer answers the project listing with 401; the agent reports this
      // rather than throwing.
      assertNull(agent.getApplications());
      assertEquals(2, errors.size());
    }
  }

  /** The nodes report to the agent's error handler through their context: services of a gone master fail as null. */
  @Test
  void nodesReportThroughTheAgentContext() throws Exception {
    List<String> errors = new ArrayList<>();
    OS3Project project;
    try (OpenShiftPeer peer = new OpenShiftPeer()) {
      peer.addProject("shop", "Shop");
      OS3CloudAgentImpl agent = new OS3CloudAgentImpl();
      agent.connect(account(peer, OpenShiftPeer.PASSWORD), errors::add, null);
      project = agent.getApplications()[0];
    }
    // The project node outlives its closed peer, so its services request fails, and the report
    // lands in the errors list passed to connect.
    assertNull(project.getServices());
    assertEquals(1, errors.size());
  }
}
