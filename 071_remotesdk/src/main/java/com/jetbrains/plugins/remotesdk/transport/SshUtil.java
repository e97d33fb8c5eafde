/*
 * Static JSch helpers for remote SDKs: a connected session opened from stored credentials, a
 * connected SFTP channel on such a session, and a stat that returns null for a missing file
 * instead of throwing. A channel needs a session from connectJSch first.
 */
package com.jetbrains.plugins.remotesdk.transport;

import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remote.RemoteCredentials;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;
import com.jetbrains.plugins.remotesdk.RemoteSdkUtil;
import com.jetbrains.plugins.webDeployment.ConnectionOwner;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.SftpUserInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SshUtil {
  private SshUtil() {
  }

  /**
   * A connected JSch session for the credentials: a password login or a key (with its passphrase),
   * the known hosts file when one is named; an unknown host key is confirmed by the owner's user.
   */
  @NotNull
  public static Session connectJSch(@NotNull RemoteCredentials data, @NotNull ConnectionOwner owner, @Nullable ProgressIndicator pi)
    throws JSchException {
    JSch jsch = new JSch();
    // A null or empty name skips setKnownHosts entirely.
    if (!StringUtil.isEmpty(data.getKnownHostsFile())) {
      jsch.setKnownHosts(data.getKnownHostsFile());
    }
    if (data.isUseKeyPair()) {
      // The passphrase is passed as bytes in the platform default charset, or null for an
      // unencrypted key. With a key pair in use, the password below is not set even when present.
      jsch.addIdentity(data.getPrivateKeyFile(), data.getPassphrase() == null ? null : data.getPassphrase().getBytes());
    }
    Session session = jsch.getSession(data.getUserName(), data.getHost(), data.getPort());
    if (!data.isUseKeyPair() && data.getPassword() != null) {
      session.setPassword(data.getPassword());
    }
    FileTransferConfig config = RemoteSdkUtil.createFromRemoteCredentials(data);
    Project project = owner.getProjectForDialogCreation();
    // Login and host-key prompts open against the owner's project when it has one, otherwise
    // against the owner's component.
    session.setUserInfo(new SftpUserInfo(config, project != null ? project : owner.getComponentForDialogCreation(), data.getHost(),
                                         RemoteSdkUtil.createWebServer(data), pi));
    // With "ask", JSch passes an unknown host key to the user info above for a yes or no answer
    // instead of rejecting it outright.
    session.setConfig("StrictHostKeyChecking", "ask");
    // A failed login, a refused key or a rejected host key surfaces to the caller as a
    // JSchException.
    session.connect();
    return session;
  }

  @NotNull
  public static ChannelSftp createSftpChannel(@NotNull Session session) throws JSchException {
    ChannelSftp channel = (ChannelSftp)session.openChannel(JschChannelType.SFTP.getName());
    channel.connect();
    return channel;
  }

  /** The attributes of the remote path, or null when there is nothing at it. */
  @Nullable
  public static SftpATTRS getAttrs(@NotNull ChannelSftp channel, @NotNull String path) throws SftpException {
    try {
      return channel.stat(path);
    }
    catch (SftpException e) {
      // Only a no-such-file status becomes null; permission errors and all other SFTP failures are
      // rethrown.
      if (e.id == ChannelSftp.SSH_FX_NO_SUCH_FILE) return null;
      throw e;
    }
  }
}
