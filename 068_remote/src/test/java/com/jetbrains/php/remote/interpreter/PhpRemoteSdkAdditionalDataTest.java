/*
 * Tests that remote SDK data survives a save and load through an XML element for each connection
 * kind. It also checks that SSH data yields an SDK login with interpreter and helpers paths, and
 * that validation reports the first invalid field. On reload, the interpreter path comes back from
 * an SDK home path set to the data's full prefixed path.
 */
package com.jetbrains.php.remote.interpreter;

import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.remote.CredentialsType;
import com.intellij.remote.RemoteCredentialsHolder;
import com.intellij.remote.RemoteSdkCredentials;
import com.intellij.remote.VagrantBasedCredentialsHolder;
import com.intellij.remote.WebDeploymentCredentialsHolder;
import com.intellij.util.PathMappingSettings;

import org.jdom.Element;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PhpRemoteSdkAdditionalDataTest {
  /**
   * The user and password are fixed, so only the host and port vary between cases.
   */
  private static RemoteCredentialsHolder ssh(String host, int port) {
    RemoteCredentialsHolder credentials = new RemoteCredentialsHolder();
    credentials.setHost(host);
    credentials.setPort(port);
    credentials.setUserName("u");
    credentials.setPassword("p");
    return credentials;
  }

  /**
   * Saves into a fresh element, then loads back through a stub SDK whose home path is the full
   * interpreter path.
   */
  private static PhpRemoteSdkAdditionalData reload(PhpRemoteSdkAdditionalData data) {
    Element root = new Element("additional");
    data.save(root);
    String home = data.getFullInterpreterPath();
    return PhpRemoteSdkAdditionalData.loadRemote(new Sdk() {
      @Override
      public String getHomePath() {
        return home;
      }
    }, root);
  }

  @Test
  void sshDataIsSavedAndLoadedByTheHomePathAndProducesTheSdkLogin() throws Exception {
    PhpRemoteSdkAdditionalData data = new PhpRemoteSdkAdditionalData("/usr/bin/php");
    data.setSshCredentials(ssh("example.org", 2222));
    data.setHelpersPath("/home/u/.phpstorm_helpers");
    PathMappingSettings mappings = new PathMappingSettings();
    mappings.addMapping("/project", "/var/www");
    data.setPathMappings(mappings);
    assertEquals("ssh://u@example.org:2222/usr/bin/php", data.getFullInterpreterPath());
    assertEquals(CredentialsType.SSH_HOST, data.getRemoteConnectionType());

    PhpRemoteSdkAdditionalData loaded = reload(data);
    // The loaded data equals the original, and a clone is equal as well.
    assertEquals(data, loaded);
    assertEquals("/usr/bin/php", loaded.getInterpreterPath());
    assertEquals(mappings, loaded.getPathMappings());
    assertEquals(data, data.clone());
    // Setting an SDK id on this SSH data throws IllegalStateException.
    assertThrows(IllegalStateException.class, () -> data.setSdkId("x"));

    RemoteSdkCredentials credentials = loaded.getRemoteSdkCredentials(false);
    assertEquals("example.org", credentials.getHost());
    assertEquals("/usr/bin/php", credentials.getInterpreterPath());
    // Here the default helpers name is the last segment of the helpers path.
    assertEquals(".phpstorm_helpers", credentials.getDefaultHelpersName());
    assertEquals("/home/u/.phpstorm_helpers", credentials.getHelpersPath());
  }

  @Test
  void vagrantAndDeploymentConnectionsComeBackByTheirPrefixAndValidationNamesTheMissingField() {
    PhpRemoteSdkAdditionalData vagrant = new PhpRemoteSdkAdditionalData("/usr/bin/php");
    vagrant.setVagrantConnectionType(new VagrantBasedCredentialsHolder("/home/u/box"));
    PhpRemoteSdkAdditionalData loaded = reload(vagrant);
    // After the reload, the connection type comes back as Vagrant.
    assertEquals(CredentialsType.VAGRANT, loaded.getRemoteConnectionType());
    assertEquals(vagrant, loaded);
    // A null result from validate means the data passed.
    assertNull(loaded.validate(null, null));

    PhpRemoteSdkAdditionalData deployment = new PhpRemoteSdkAdditionalData("/usr/bin/php");
    deployment.setDeploymentConnectionType(new WebDeploymentCredentialsHolder("no-such-server", "gone", null));
    assertEquals(CredentialsType.WEB_DEPLOYMENT, reload(deployment).getRemoteConnectionType());
    // The id no-such-server matches no configured server, so validation fails even though the
    // connection type reloads.
    assertTrue(deployment.validate(null, null).startsWith("Deployment SFTP server is not specified or invalid"));

    PhpRemoteSdkAdditionalData ssh = new PhpRemoteSdkAdditionalData("");
    ssh.setSshCredentials(ssh("", 22));
    // Each correction to the SSH data moves validation on to the next check: first the empty host,
    // then port 0, then the empty interpreter path.
    assertTrue(ssh.validate(null, null).startsWith("Remote host "));
    ssh.setSshCredentials(ssh("h", 0));
    assertTrue(ssh.validate(null, null).startsWith("Remote port "));
    ssh.setSshCredentials(ssh("h", 22));
    assertTrue(ssh.validate(null, null).startsWith("Remote interpreter path "));
    // Data with no connection set passes validation when it has an interpreter path.
    assertTrue(new PhpRemoteSdkAdditionalData("/php").validate(null, null) == null);
    vagrant.setVagrantConnectionType(new VagrantBasedCredentialsHolder(""));
    // An empty Vagrant folder is reported by its field name.
    assertTrue(vagrant.validate(null, null).startsWith("Vagrant folder "));
  }
}
