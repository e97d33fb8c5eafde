/*
 * Tests a round trip through the remote interpreter panel. For SSH, Vagrant and deployment
 * connections in turn, data loaded with reset comes back equal from createSdkData. One deployment
 * server is registered first, and the form's credentials producer is checked to give that server's
 * host.
 */
package com.jetbrains.php.remote.interpreter.ui;

import com.intellij.idea.HostProject;
import com.intellij.remote.CredentialsType;
import com.intellij.remote.RemoteCredentials;
import com.intellij.remote.RemoteCredentialsHolder;
import com.intellij.remote.VagrantBasedCredentialsHolder;
import com.intellij.remote.WebDeploymentCredentialsHolder;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;
import com.jetbrains.plugins.webDeployment.config.AccessType;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class PhpRemoteInterpreterEditFormTest {
  @Test
  void formShowsEachConnectionKindAndBuildsTheSameSdkDataBack(@TempDir Path dir) throws Exception {
    // The server is registered with the global server manager so the deployment connection with id
    // sftp-1 can find it.
    WebServerConfig server = new WebServerConfig("sftp-1", "staging");
    server.getFileTransferConfig().setAccessType(AccessType.SFTP);
    server.getFileTransferConfig().setHost("staging.example.org");
    WebServersConfigManager.getInstance().setServers(List.of(server));
    PhpRemoteInterpreterComponent component = new PhpRemoteInterpreterComponent(new HostProject("p", dir.toString()));

    RemoteCredentialsHolder ssh = new RemoteCredentialsHolder();
    ssh.setHost("example.org");
    ssh.setPort(22);
    ssh.setUserName("u");
    ssh.setPassword("p");
    PhpRemoteSdkAdditionalData data = new PhpRemoteSdkAdditionalData("/usr/bin/php");
    data.setHelpersPath("/h");
    data.setSshCredentials(ssh);
    component.reset(data);
    PhpRemoteSdkAdditionalData built = component.createSdkData();
    assertEquals(data, built);
    // The built data keeps the helpers path that was set before reset.
    assertEquals("/h", built.getHelpersPath());

    // The same data object is switched to Vagrant, and createSdkData is called twice so that
    // repeated builds are compared.
    data.setVagrantConnectionType(new VagrantBasedCredentialsHolder(dir.toString()));
    component.reset(data);
    assertEquals(CredentialsType.VAGRANT, component.createSdkData().getRemoteConnectionType());
    assertEquals(data, component.createSdkData());

    data.setDeploymentConnectionType(new WebDeploymentCredentialsHolder("sftp-1", "staging", null));
    component.reset(data);
    assertEquals(data, component.createSdkData());
    RemoteCredentials[] referenced = new RemoteCredentials[1];
    // The edit form is the panel's first child because the constructor adds it before the paths
    // grid.
    PhpRemoteInterpreterEditForm form = (PhpRemoteInterpreterEditForm)component.getComponent(0);
    // The one-element array lets the lambda hand back the credentials it receives.
    form.getRemoteCredentialsProducer().produce(c -> referenced[0] = c);
    // The host comes from the registered server's transfer config, reached through the deployment
    // id sftp-1.
    assertEquals("staging.example.org", referenced[0].getHost());
  }
}
