/*
 * Exercises RemoteSdkUtil against a local SSH test server rooted in a temporary folder. It covers
 * connection checks that confirm the interpreter and set up the helpers folder, the suffixed names
 * tried when that folder cannot be made, and the working directory and environment of a remote
 * command. It also covers the sudo and writability checks. Each test opens the server in
 * try-with-resources, so the server is closed even when an assertion fails.
 */
package com.jetbrains.plugins.remotesdk;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.openapi.project.Project;
import com.intellij.remote.RemoteSdkCredentials;
import com.intellij.remote.RemoteSdkCredentialsHolder;
import com.jetbrains.plugins.remotesdk.transport.JschProcess;
import com.jetbrains.plugins.remotesdk.transport.SshRemoteSession;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.vfs2.FileSystemException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.jetbrains.plugins.remotesdk.SshTestServer.read;
import static org.junit.jupiter.api.Assertions.*;

class RemoteSdkUtilTest {
  @Test
  void connectionTestChecksTheInterpreterAndMakesTheHelpersFolderInTheRemoteHome(@TempDir Path dir) throws Exception {
    try (SshTestServer server = new SshTestServer(dir)) {
      // Remote absolute paths map into server.root, so this makes the file /bin/php and an
      // existing /.helpers folder.
      Files.createDirectories(server.root.resolve("bin"));
      Files.writeString(server.root.resolve("bin/php"), "");
      Files.createDirectories(server.root.resolve(".helpers"));
      RemoteSdkCredentialsHolder data = server.credentials();
      data.setInterpreterPath("/bin/php");
      assertTrue(RemoteSdkUtil.checkRemoteConnection(null, null, data));

      List<RemoteSdkCredentials> updated = new ArrayList<>();
      // The credentials name no helpers path, so the existing .helpers folder in the remote home
      // (/ here) is recorded. The callback receives the same credentials object exactly once.
      assertTrue(RemoteSdkUtil.testConnectionAndCreateHelpersPath(null, null, data, "t", updated::add));
      assertEquals(List.of(data), updated);
      assertEquals("/.helpers", data.getHelpersPath());

      // A helpers path that is set explicitly but missing is reported, not created.
      data.setHelpersPath("/missing");
      FileSystemException missingHelpers =
        assertThrows(FileSystemException.class, () -> RemoteSdkUtil.testConnectionAndCreateHelpersPath(null, null, data, "t", updated::add));
      assertEquals("Folder '/missing' doesn't exist on remote server", missingHelpers.getMessage());
      // The helpers path is still /missing here, yet the interpreter error is the one reported, so
      // the interpreter is checked first. A folder does not count as an interpreter.
      data.setInterpreterPath("/bin");
      FileSystemException noInterpreter =
        assertThrows(FileSystemException.class, () -> RemoteSdkUtil.testConnectionAndCreateHelpersPath(null, null, data, "t", updated::add));
      assertEquals("Interpreter '/bin' doesn't exist on remote server", noInterpreter.getMessage());
    }
  }

  @Test
  void helpersFolderThatCannotBeMadeGetsSuffixedNames(@TempDir Path dir) throws Exception {
    try (SshTestServer server = new SshTestServer(dir)) {
      Files.writeString(server.root.resolve("php"), "");
      // Plain files named .helpers and .helpers_1 take those names, so neither can be made as a
      // folder.
      Files.writeString(server.root.resolve(".helpers"), "a file in the way");
      Files.writeString(server.root.resolve(".helpers_1"), "another");
      RemoteSdkCredentialsHolder data = server.credentials();
      data.setInterpreterPath("/php");
      assertTrue(RemoteSdkUtil.testConnectionAndCreateHelpersPath(null, null, data, "t", d -> {}));
      // Suffixes count up from 1, and the first name that can be made as a folder is kept:
      // .helpers fails, _1 fails, and _2 succeeds.
      assertEquals("/.helpers_2", data.getHelpersPath());
      assertTrue(Files.isDirectory(server.root.resolve(".helpers_2")));
    }
  }

  @Test
  void remoteProcessRunsInItsFolderWithEscapedEnvironment(@TempDir Path dir) throws Exception {
    try (SshTestServer server = new SshTestServer(dir)) {
      Path work = Files.createDirectories(dir.resolve("work"));
      Files.writeString(work.resolve("marker"), "");
      GeneralCommandLine commandLine = new GeneralCommandLine("sh", "-c", "printenv");
      // The value holds a double quote, a dollar sign, a backquote and a backslash, which a remote
      // shell would otherwise interpret. The output must show the value unchanged.
      commandLine.withEnvironment("FOO", "a\"b$c`d\\e");
      commandLine.setWorkDirectory(work.toString());
      commandLine.addParameter("; ls");
      SshRemoteSession session = RemoteSdkUtil.createRemoteSession((Project)null, server.credentials());
      JschProcess process = RemoteSdkUtil.createRemoteProcess(session, commandLine, false, false, true);
      String output = read(process.getInputStream());
      assertTrue(output.contains("FOO=a\"b$c`d\\e\n"), output);
      // The remote run adds this marker variable to the command's environment.
      assertTrue(output.contains("JETBRAINS_REMOTE_RUN=1\n"), output);
      // The marker file name only appears if ls ran inside the work folder, so this checks the
      // working directory.
      assertTrue(output.contains("marker\n"), output);
      Path spaced = Files.createDirectories(dir.resolve("my work"));
      Files.writeString(spaced.resolve("spaced"), "");
      commandLine.setWorkDirectory(spaced.toString());
      output = read(RemoteSdkUtil.createRemoteProcess(session, commandLine, false, false, true).getInputStream());
      // A folder name with a space must still be entered as a single path.
      assertTrue(output.contains("spaced\n"), output);
      session.disconnect();
    }
  }

  @Test
  void sudoWithoutPasswordIsCancelledAndAFileIsWritableUnlessKnownOtherwise(@TempDir Path dir) throws Exception {
    try (SshTestServer server = new SshTestServer(dir)) {
      SshRemoteSession session = RemoteSdkUtil.createRemoteSession((Project)null, server.credentials());
      // The fourth argument is true here, the sudo case named by the test. The sudo password
      // dialog ends as cancelled, and the call fails with that message.
      Exception e = assertThrows(Exception.class,
                                 () -> RemoteSdkUtil.createRemoteProcess(session, new GeneralCommandLine("true"), false, true, false));
      assertEquals("Sudo password dialog cancelled.", e.getMessage());
      session.disconnect();

      // /none does not exist on the server, and with the server reachable the check answers false.
      assertFalse(RemoteSdkUtil.ensureCanWriteFile(ConnectionOwnerFactory.createConnectionOwner(null), server.credentials(), "/none"));
      RemoteSdkCredentialsHolder wrongPort = server.credentials();
      wrongPort.setPort(1);
      // Port 1 makes the connection fail, and without an answer the check assumes the file is
      // writable, so it returns true.
      assertTrue(RemoteSdkUtil.ensureCanWriteFile(ConnectionOwnerFactory.createConnectionOwner(null), wrongPort, "/none"));
    }
  }
}
