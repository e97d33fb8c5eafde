/*
 * Tests how server credentials are stored in and read from the password safe. Entries are kept
 * under attributes built from the server id, and a blank user name is stored as null. When the
 * server uses a key pair, getRemoteCredentials hands the stored password over as the passphrase,
 * without writing the user name into the server's config. The second test runs the migration from
 * an old credential provider and checks that it fills only a missing password and writes nothing
 * when the old store has none.
 */
package com.jetbrains.plugins.webDeployment.config;

import com.intellij.credentialStore.CredentialAttributes;
import com.intellij.credentialStore.Credentials;
import com.intellij.ide.passwordSafe.PasswordSafe;
import com.intellij.remote.RemoteCredentials;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class WebDeploymentCredentialHelperTest {
  private static WebServerConfig server(String id) {
    WebServerConfig server = new WebServerConfig(id, "name " + id);
    server.getFileTransferConfig().setAccessType(AccessType.SFTP);
    server.getFileTransferConfig().setHost("example.test");
    return server;
  }

  @Test
  void credentialsAreKeptInThePasswordSafeUnderTheServerId() {
    WebServerConfig server = server("cred-1");
    WebDeploymentCredentialHelper.saveCredentials(server, "  ", "pw");
    // Reads the entry directly by its service name, a fixed prefix plus the server id, to check
    // where saveCredentials put it.
    Credentials stored = PasswordSafe.getInstance().get(new CredentialAttributes("IntelliJ Platform Deployment \u2014 cred-1"));
    assertNull(stored.getUserName());
    assertEquals("pw", stored.getPasswordAsString());
    assertTrue(WebDeploymentCredentialHelper.createAttributes(server, true).isPasswordMemoryOnly());

    WebDeploymentCredentialHelper.saveCredentials(server, "deploy", "phrase");
    server.getFileTransferConfig().setUseKeyPair(true);
    RemoteCredentials remote = WebDeploymentCredentialHelper.getRemoteCredentials(server);
    assertEquals("deploy", remote.getUserName());
    assertEquals("phrase", remote.getPassphrase());
    assertNull(remote.getPassword());
    assertNull(server.getFileTransferConfig().getCredentials().getUserName());
  }

  @Test
  void migrationFillsMissingPasswordsOnly() {
    WebServerConfig kept = server("cred-2");
    WebServerConfig filled = server("cred-3");
    WebServerConfig untouched = server("cred-4");
    WebDeploymentCredentialHelper.saveCredentials(kept, "a", "stored");
    WebDeploymentCredentialHelper.saveCredentials(filled, "b", null);
    // Stub old store: the untouched server has an empty user and a null password, and every other
    // server has old-user and old.
    OldStorageCredentialProvider old = new OldStorageCredentialProvider() {
      @Override
      public String getUser(WebServerConfig server) {
        return server == untouched ? "" : "old-user";
      }

      @Override
      public String getPassword(WebServerConfig server) {
        return server == untouched ? null : "old";
      }
    };
    WebDeploymentCredentialHelper.syncWithPasswordSafe(List.of(kept, filled, untouched), old);
    assertEquals("stored", WebDeploymentCredentialHelper.getCredentials(kept).getPasswordAsString());
    // The filled server had a user but no password, so both old values replace its entry. The kept
    // server already had a password, so it stays.
    assertEquals(new Credentials("old-user", "old"), WebDeploymentCredentialHelper.getCredentials(filled));
    assertNull(WebDeploymentCredentialHelper.getCredentials(untouched));
  }
}
