/*
 * Tests helper upload by RemoteTransfer against a local SSH server, using a temporary helpers tree
 * that holds one nested file and one top-level file. The first upload is expected to copy both
 * files and write a build.txt holding "1.0". The later steps change the remote copy to show when
 * another upload happens. The credentials holder keeps the helpers-checked flag between calls, so
 * the test clears that flag before each later upload to make the version check run again. A login
 * that cannot connect must leave the flag false.
 */
package com.jetbrains.plugins.remotesdk;

import com.intellij.remote.RemoteSdkCredentialsHolder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class RemoteTransferTest {
  /**
   * Gives the test a call into uploadHelpers of RemoteTransfer, with null for the first two
   * constructor arguments.
   */
  private static class HelpersTransfer extends RemoteTransfer {
    HelpersTransfer(RemoteSdkCredentialsHolder credentials) {
      super(null, null, credentials);
    }

    void upload(Path helpers) {
      // Uploads the one local folder to the helpers path from the credentials, "/remote_helpers"
      // in this test; the false flag and the title are passed through as they stand.
      uploadHelpers(false, List.of(helpers.toString()), getRemoteSdkCredentials().getHelpersPath(), "Uploading helpers");
    }
  }

  @Test
  void helpersGoOverSftpWithTheBuildFileAndOnlyWhenTheRemoteBuildDiffers(@TempDir Path dir) throws Exception {
    try (SshTestServer server = new SshTestServer(dir)) {
      Path helpers = Files.createDirectories(dir.resolve("helpers"));
      Files.writeString(Files.createDirectories(helpers.resolve("lib")).resolve("a.txt"), "A");
      Files.writeString(helpers.resolve("b.txt"), "B");
      RemoteSdkCredentialsHolder credentials = server.credentials();
      credentials.setHelpersPath("/remote_helpers");

      new HelpersTransfer(credentials).upload(helpers);
      // SFTP on the test server treats server.root as "/", so "/remote_helpers" lands in this
      // folder.
      Path remote = server.root.resolve("remote_helpers");
      assertEquals("A", Files.readString(remote.resolve("lib/a.txt")));
      assertEquals("B", Files.readString(remote.resolve("b.txt")));
      assertEquals("1.0", Files.readString(remote.resolve("build.txt")));
      assertTrue(credentials.isHelpersVersionChecked());

      Files.delete(remote.resolve("b.txt"));
      credentials.setHelpersVersionChecked(false);
      new HelpersTransfer(credentials).upload(helpers);
      // The remote build still matches "1.0", so no copy is expected and the deleted b.txt stays
      // gone.
      assertFalse(Files.exists(remote.resolve("b.txt")));

      // A remote build of "0.9" differs from the local one, so the next upload is expected to copy
      // everything again and bring b.txt back.
      Files.writeString(remote.resolve("build.txt"), "0.9");
      credentials.setHelpersVersionChecked(false);
      new HelpersTransfer(credentials).upload(helpers);
      assertEquals("B", Files.readString(remote.resolve("b.txt")));
      assertEquals("1.0", Files.readString(remote.resolve("build.txt")));

      // no connection: the helpers are checked again the next time
      RemoteSdkCredentialsHolder wrongPort = server.credentials();
      // Port 1 is not the test server's port, so this login cannot reach it.
      wrongPort.setPort(1);
      new HelpersTransfer(wrongPort).upload(helpers);
      assertFalse(wrongPort.isHelpersVersionChecked());
    }
  }
}
