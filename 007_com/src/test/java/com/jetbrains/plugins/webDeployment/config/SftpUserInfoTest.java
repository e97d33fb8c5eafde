/*
 * Sets up an SFTP server config with saved credentials and gets the SftpUserInfo that its
 * connection options carry for the VFS SFTP provider. It checks how that object answers password,
 * keyboard-interactive and yes/no prompts, first with password login and then with a key pair.
 */
package com.jetbrains.plugins.webDeployment.config;

import com.intellij.idea.HostProject;

import org.apache.commons.vfs2.provider.sftp.SftpFileSystemConfigBuilder;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class SftpUserInfoTest {
  @Test
  void answersTheHiddenPasswordPromptFromTheStoredSecrets() throws Exception {
    WebServerConfig server = new WebServerConfig("sftp-1", "sftp");
    server.getFileTransferConfig().setAccessType(AccessType.SFTP);
    server.getFileTransferConfig().setHost("example.test");
    WebDeploymentCredentialHelper.saveCredentials(server, "deployer", "secret");
    HostProject project = new HostProject("p", "/");
    SftpUserInfo info = (SftpUserInfo)SftpFileSystemConfigBuilder.getInstance()
      .getUserInfo(server.getConnectionOptions(project, "t", FileTransferConfig.Origin.Default, null, null));
    assertEquals("secret", info.getPassword());
    // A single password prompt with echo off is answered with the stored password.
    assertArrayEquals(new String[]{"secret"}, info.promptKeyboardInteractive("d", "n", "i", new String[]{"Password: "}, new boolean[]{false}));
    // The same prompt with echo on gets no answer.
    assertNull(info.promptKeyboardInteractive("d", "n", "i", new String[]{"Password: "}, new boolean[]{true}));
    // A round with two prompts gets no answer, even though one of them asks for a password.
    assertNull(info.promptKeyboardInteractive("d", "n", "i", new String[]{"Code:", "Password:"}, new boolean[]{false, false}));
    assertTrue(info.promptYesNo("Add host key?"));

    server.getFileTransferConfig().setUseKeyPair(true);
    info = (SftpUserInfo)SftpFileSystemConfigBuilder.getInstance()
      .getUserInfo(server.getConnectionOptions(project, "t", FileTransferConfig.Origin.Default, null, null));
    // With a key pair switched on, a lowercase "password" prompt is still answered with the stored
    // secret.
    assertArrayEquals(new String[]{"secret"}, info.promptKeyboardInteractive("d", "n", "i", new String[]{"password"}, new boolean[]{false}));
    // An SftpUserInfo built directly, with null as its last argument, reports an empty password.
    assertEquals("", new SftpUserInfo(server.getFileTransferConfig(), project, "t", server, null).getPassword());
  }
}
