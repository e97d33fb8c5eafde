/*
 * Drives JavaeeServerInstanceImpl through connect, shutdown and disconnect. The test opens and
 * closes a ServerSocket to make the server's port answer or not. The admin is
 * TestCommonModel.Admin, whose connects flag and disconnects counter let the tests refuse a
 * connect and count disconnects. Server events are collected through a listener, and remote and
 * local configurations are compared.
 */
package com.intellij.javaee.oss.server;

import com.intellij.execution.ExecutionException;
import com.intellij.javaee.serverInstances.J2EEServerEvent;
import org.junit.jupiter.api.Test;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.*;

/** The server connector's state machine, through JavaeeServerInstanceImpl and an admin of the server model. */
class JavaeeServerConnectorTest {
  static JavaeeServerInstanceImpl instance(TestCommonModel model, List<J2EEServerEvent> events) throws Exception {
    JavaeeServerInstanceImpl server = model.createServerInstance();
    // The listener is added before prepare, so events raised from then on are recorded.
    server.addServerListener(events::add);
    server.prepare();
    return server;
  }

  @Test
  void remoteServerGoesRunningStoppingStopped() throws Exception {
    List<J2EEServerEvent> events = new ArrayList<>();
    TestCommonModel.Admin admin = new TestCommonModel.Admin();
    // Port 0 picks a free port; the open socket is what answers the server's ping.
    try (ServerSocket port = new ServerSocket(0)) {
      JavaeeServerInstanceImpl server = instance(new TestCommonModel("localhost", port.getLocalPort(), false, admin), events);
      assertTrue(server.isStarting());
      assertTrue(server.connect());
      assertTrue(server.isRunning());
      SwingUtilities.invokeAndWait(() -> {}); // the listeners hear of it on the event thread
      assertTrue(events.get(0).isStarted());

      // After shutdown and disconnect the server is expected to stay STOPPING, not STOPPED, while
      // the port still answers.
      server.shutdown();
      server.disconnect();
      SwingUtilities.invokeAndWait(() -> {});
      assertEquals(1, admin.disconnects, "a second disconnect does nothing");
      assertFalse(server.isStopped(), "STOPPING until a ping fails");
      assertTrue(server.isConnected(), "STOPPING still answers connected while the port answers");
      // Closing the socket makes the next ping fail, which is expected to move the server to
      // STOPPED and send the second event.
      port.close();
      assertFalse(server.isConnected());
      assertTrue(server.isStopped());
      assertTrue(events.get(1).isStopped());
    }
  }

  @Test
  void refusedRemoteConnectReportsTheAdminError() throws Exception {
    TestCommonModel.Admin admin = new TestCommonModel.Admin();
    // With connects false the admin logs "refused by the admin", which the expected message
    // carries after the host and port.
    admin.connects = false;
    try (ServerSocket port = new ServerSocket(0)) {
      JavaeeServerInstanceImpl server = instance(new TestCommonModel("127.0.0.1", port.getLocalPort(), false, admin), new ArrayList<>());
      ExecutionException e = assertThrows(ExecutionException.class, server::connect);
      assertEquals("Unable to connect to the 127.0.0.1:" + port.getLocalPort() + ": refused by the admin", e.getMessage());
      // The refused connect still disconnects the admin exactly once.
      assertEquals(1, admin.disconnects);
    }
  }

  @Test
  void unansweredPingNamesThePingPort() throws Exception {
    int free;
    // Opening and closing a socket finds a port that nothing listens on afterwards.
    try (ServerSocket s = new ServerSocket(0)) {
      free = s.getLocalPort();
    }
    JavaeeServerInstanceImpl server = instance(new TestCommonModel("localhost", free, false, new TestCommonModel.Admin()), new ArrayList<>());
    ExecutionException e = assertThrows(ExecutionException.class, server::connect);
    // The expected message carries only host and port, with no admin text.
    assertEquals("Unable to connect to the localhost:" + free, e.getMessage());
  }

  @Test
  void localConnectWaitsForPolling() throws Exception {
    try (ServerSocket port = new ServerSocket(0)) {
      JavaeeServerInstanceImpl server = instance(new TestCommonModel("localhost", port.getLocalPort(), true, new TestCommonModel.Admin()), new ArrayList<>());
      // For a local server connect answers false and leaves the server starting, yet it already
      // reports connected and running while the port answers.
      assertFalse(server.connect());
      assertTrue(server.isStarting());
      assertTrue(server.isConnected());
      assertTrue(server.isRunning());
    }
  }
}
