/*
 * Tests SshRemoteSession and SshConnectionManager against SshTestServer. exec is expected to give
 * stdout, stderr and the exit code apart. After a disconnect, the next exec is expected to
 * reconnect. When the server is gone, the JSch failure is expected as the cause of an
 * SshTransportException. The manager is expected to keep one session per credentials until that
 * session is disconnected, and to hand out a new connected one after that.
 */
package com.jetbrains.plugins.remotesdk.transport;

import com.intellij.openapi.project.Project;
import com.intellij.remote.RemoteSdkCredentialsHolder;
import com.jcraft.jsch.JSchException;
import com.jetbrains.plugins.remotesdk.SshTestServer;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.jetbrains.plugins.remotesdk.SshTestServer.read;
import static org.junit.jupiter.api.Assertions.*;

class SshRemoteSessionTest {
  @Test
  void execGivesOutputErrorsAndExitCodeAndReconnectsOnceWhenTheSessionDropped(@TempDir Path dir) throws Exception {
    try (SshTestServer server = new SshTestServer(dir)) {
      SshRemoteSession session = new SshRemoteSession((Project)null, server.credentials());
      // One command writes to both streams and exits with 3, so each of them can be checked on its
      // own.
      JschExecProcess process = session.exec("echo out; echo err >&2; exit 3");
      assertEquals("out\n", read(process.getInputStream()));
      assertEquals("err\n", read(process.getErrorStream()));
      assertEquals(3, process.waitFor());
      // toString gives user@host:port.
      assertEquals("u@127.0.0.1:" + server.credentials().getPort(), session.toString());

      session.disconnect();
      assertFalse(session.isConnected());
      // exec on a disconnected session is expected to connect again first.
      assertEquals("again\n", read(session.exec("echo again").getInputStream()));
      assertTrue(session.isConnected());
      session.disconnect();
    }
  }

  @Test
  void aFailedReconnectIsReportedAsTheCause(@TempDir Path dir) throws Exception {
    SshTestServer server = new SshTestServer(dir);
    SshRemoteSession session = new SshRemoteSession((Project)null, server.credentials());
    // The server is closed after the session is built, so the connect attempt inside exec fails.
    server.close();
    SshTransportException error = assertThrows(SshTransportException.class, () -> session.exec("true"));
    assertInstanceOf(JSchException.class, error.getCause());
  }

  @Test
  void managerKeepsOneSessionPerHostUntilItDropsAndShellsShareOneStream(@TempDir Path dir) throws Exception {
    try (SshTestServer server = new SshTestServer(dir)) {
      RemoteSdkCredentialsHolder credentials = server.credentials();
      SshRemoteSession session = SshConnectionManager.getInstance().getSession(credentials);
      // The overload that takes a null project is expected to return the same cached session.
      assertSame(session, SshConnectionManager.getInstance().getSession(null, credentials));

      JschShellProcess shell = session.shell();
      // The shell's error stream is expected to be at its end at once; the shell's output is read
      // from its input stream below.
      assertEquals(-1, shell.getErrorStream().read());
      shell.getOutputStream().write("echo $((6*7)); exit\n".getBytes());
      shell.getOutputStream().flush();
      assertTrue(read(shell.getInputStream()).contains("42"));

      session.disconnect();
      // Once the old session is disconnected, the manager is expected to give a new session that
      // is already connected.
      SshRemoteSession next = SshConnectionManager.getInstance().getSession(credentials);
      assertNotSame(session, next);
      assertTrue(next.isConnected());
      next.disconnect();
    }
  }
}
