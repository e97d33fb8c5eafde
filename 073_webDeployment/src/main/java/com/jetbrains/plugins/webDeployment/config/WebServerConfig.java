/*
 * Holds one deployment server's settings as an XML-serialized bean and turns them into what a
 * connection needs. Validation, root paths and connection options all read the nested transfer
 * config. getConnectionOptions works on a clone, so secrets fetched from the password safe go into
 * the copy and never into this instance. Server paths travel as RemotePath values that compare by
 * their string, and findFile and getRemotePath convert them to and from Commons VFS file objects.
 */
package com.jetbrains.plugins.webDeployment.config;

import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remote.RemoteCredentials;
import com.intellij.util.EventDispatcher;
import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.util.xmlb.annotations.Tag;
import com.intellij.util.xmlb.annotations.Transient;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnectionManager;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystem;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemOptions;
import org.apache.commons.vfs2.auth.StaticUserAuthenticator;
import org.apache.commons.vfs2.impl.DefaultFileSystemConfigBuilder;
import org.apache.commons.vfs2.provider.ftp.FtpFileSystemConfigBuilder;
import org.apache.commons.vfs2.provider.ftps.FtpsDataChannelProtectionLevel;
import org.apache.commons.vfs2.provider.ftps.FtpsFileSystemConfigBuilder;
import org.apache.commons.vfs2.provider.ftps.FtpsMode;
import org.apache.commons.vfs2.provider.sftp.SftpFileSystemConfigBuilder;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One deployment server: its name and web URL, and how files reach it. Secrets are not kept here but in
 * the password safe, under the server's id.
 */
@Tag("webServer")
public class WebServerConfig implements Cloneable {
  /**
   * Each instance starts with a fresh random id, so two servers made with the no-argument
   * constructor never share one; the other constructors and setId replace it.
   */
  private String myId = UUID.randomUUID().toString();
  private String myName;
  /**
   * This default has no host, so validateUrl reports it as invalid until a host is typed.
   */
  private String myUrl = "http://";
  /**
   * Its getter is marked transient, so this flag is not written with the other attributes.
   */
  private boolean myProjectLevel;
  private FileTransferConfig myFileTransferConfig = new FileTransferConfig();

  /**
   * A path on the server: for a protocol server the path the server shows, for a mounted folder the
   * absolute local path.
   */
  public static class RemotePath {
    public final String path;

    public RemotePath(String path) {
      this.path = path;
    }

    @Override
    public boolean equals(Object o) {
      // Null-safe: two null paths are equal, which matches hashCode giving 0 for null.
      return o instanceof RemotePath && StringUtil.equals(path, ((RemotePath)o).path);
    }

    @Override
    public int hashCode() {
      return path == null ? 0 : path.hashCode();
    }

    @Override
    public String toString() {
      return path;
    }
  }

  public WebServerConfig() {
  }

  public WebServerConfig(String id) {
    myId = id;
  }

  public WebServerConfig(String id, String name) {
    myId = id;
    myName = name;
  }

  @Attribute("id")
  public String getId() {
    return myId;
  }

  public void setId(String id) {
    myId = id;
  }

  @Attribute("name")
  public String getName() {
    return myName;
  }

  public void setName(String name) {
    myName = name;
  }

  @Attribute("url")
  public String getUrl() {
    return myUrl;
  }

  public void setUrl(String url) {
    myUrl = url;
  }

  @Transient
  public boolean isProjectLevel() {
    return myProjectLevel;
  }

  public void setIsProjectLevel(boolean projectLevel) {
    myProjectLevel = projectLevel;
  }

  @Tag("fileTransfer")
  public FileTransferConfig getFileTransferConfig() {
    return myFileTransferConfig;
  }

  public void setFileTransferConfig(FileTransferConfig fileTransferConfig) {
    myFileTransferConfig = fileTransferConfig;
  }

  /** False for a server the project is served from in place. */
  public boolean needsTransfer() {
    return myFileTransferConfig.getAccessType() != AccessType.LOCAL;
  }

  @Nullable
  public String validateSlow(long timeout) throws TimeoutException {
    return myFileTransferConfig.validateSlow(timeout);
  }

  @Nullable
  public String getNonBlockingWarnings() {
    return myFileTransferConfig.getNonBlockingWarnings();
  }

  /** Null when the web URL is an http(s) URL with a host. */
  @Nullable
  public String validateUrl() {
    try {
      URI uri = new URI(myUrl);
      if (("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) && uri.getHost() != null) {
        return null;
      }
    }
    catch (URISyntaxException | NullPointerException ignored) {
    }
    return "Invalid URL: " + myUrl;
  }

  public boolean isCaseSensitive() {
    // Only a mounted folder follows the local file system's case rule, and every other access type
    // counts as case-sensitive. For example, a MOUNT server on a case-insensitive system gives
    // false.
    return myFileTransferConfig.getAccessType() != AccessType.MOUNT || SystemInfo.isFileSystemCaseSensitive;
  }

  public RemotePath getRootPath() {
    // Protocol-based types use the root folder as the server shows it; any other type uses the
    // mounted folder's local path.
    return new RemotePath(myFileTransferConfig.getAccessType().isProtocolBased()
                          ? myFileTransferConfig.getRootFolder()
                          : myFileTransferConfig.getMountedFolder());
  }

  /** The file at the path in the server's file system. */
  public FileObject findFile(FileSystem fileSystem, RemotePath path) throws FileSystemException {
    return fileSystem.resolveFile(path.path);
  }

  public RemotePath getRemotePath(FileObject file) {
    // Takes the path part of the VFS name, without scheme or host.
    return new RemotePath(file.getName().getPath());
  }

  public String getPresentablePath(FileObject file) {
    return getRemotePath(file).path;
  }

  /**
   * Options of a connection to this server. The user name and secret come from the password safe; SSH
   * prompts go to an SftpUserInfo for the given project or component.
   */
  public FileSystemOptions getConnectionOptions(@NotNull Object projectOrComponent,
                                                String title,
                                                FileTransferConfig.Origin origin,
                                                @Nullable EventDispatcher<RemoteConnectionManager.ForceDisconnectListener> forceDisconnectDispatcher,
                                                @Nullable ProgressIndicator pi) throws FileSystemException {
    FileSystemOptions options = new FileSystemOptions();
    FileTransferConfig config = myFileTransferConfig;
    // Types without a protocol get empty options, and no credentials are read for them.
    if (!config.getAccessType().isProtocolBased()) return options;

    // The clone receives the secrets, so this instance keeps none.
    WebServerConfig withSecrets = clone();
    withSecrets.myFileTransferConfig.myCredentials =
      (RemoteCredentialsVerifiableHolder)WebDeploymentCredentialHelper.getRemoteCredentials(withSecrets);
    RemoteCredentials credentials = withSecrets.myFileTransferConfig.getCredentials();
    // Anonymous login replaces both values with the fixed anonymous name and e-mail, whatever is
    // stored.
    String user = config.isAnonymous() ? FileTransferConfig.ANONYMOUS : credentials.getUserName();
    String password = config.isAnonymous() ? FileTransferConfig.ANONYMOUS_EMAIL : credentials.getPassword();
    switch (config.getAccessType()) {
      case SFTP:
        SftpFileSystemConfigBuilder sftp = SftpFileSystemConfigBuilder.getInstance();
        sftp.setUserDirIsRoot(options, false);
        // With "ask", unknown or changed host keys go to the SftpUserInfo for a decision instead
        // of being accepted or refused outright.
        sftp.setStrictHostKeyChecking(options, "ask");
        sftp.setUserInfo(options, new SftpUserInfo(withSecrets.myFileTransferConfig, projectOrComponent, title, withSecrets, pi));
        // Key authentication needs both the flag and a non-empty key file; if either is missing,
        // the password is used.
        if (config.isUseKeyPair() && !StringUtil.isEmpty(config.getPrivateKeyFile())) {
          sftp.setIdentityProvider(options, new org.apache.commons.vfs2.provider.sftp.IdentityInfo(
            new java.io.File(config.getPrivateKeyFile()), credentials.getPassphrase() == null ? null : credentials.getPassphrase().getBytes()));
          // With a key, the authenticator gets the user name but no password.
          password = null;
        }
        break;
      case FTPS:
        FtpsFileSystemConfigBuilder ftps = FtpsFileSystemConfigBuilder.getInstance();
        ftps.setFtpsMode(options, config.isFtpsExplicit() ? FtpsMode.EXPLICIT : FtpsMode.IMPLICIT);
        ftps.setDataChannelProtectionLevel(options, FtpsDataChannelProtectionLevel.P);
        ftps.setPassiveMode(options, config.getAdvancedOptions().isPassiveMode());
        // Each branch turns this off, so paths resolve from the server's root rather than the
        // login folder, matching the root folder from getRootPath.
        ftps.setUserDirIsRoot(options, false);
        break;
      // Plain FTP and any other protocol-based type take this branch.
      default:
        FtpFileSystemConfigBuilder ftp = FtpFileSystemConfigBuilder.getInstance();
        ftp.setPassiveMode(options, config.getAdvancedOptions().isPassiveMode());
        ftp.setUserDirIsRoot(options, false);
    }
    // This is set after the switch so that every protocol gets the same user and password,
    // including the null password of the key case.
    DefaultFileSystemConfigBuilder.getInstance().setUserAuthenticator(options, new StaticUserAuthenticator(null, user, password));
    return options;
  }

  /** Deep: the transfer config and its credentials are copied too. */
  @Override
  public WebServerConfig clone() {
    try {
      WebServerConfig clone = (WebServerConfig)super.clone();
      // Without this copy the clone would share the transfer config, and getConnectionOptions
      // would write secrets into this instance.
      clone.myFileTransferConfig = myFileTransferConfig.clone();
      return clone;
    }
    catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof WebServerConfig)) return false;
    WebServerConfig that = (WebServerConfig)o;
    return StringUtil.equals(myId, that.myId) && StringUtil.equals(myName, that.myName) && StringUtil.equals(myUrl, that.myUrl) &&
           myProjectLevel == that.myProjectLevel && myFileTransferConfig.equals(that.myFileTransferConfig);
  }

  @Override
  public int hashCode() {
    // Only the id and the transfer config go into the hash, a subset of what equals compares, so
    // equal servers always hash alike.
    return 31 * (myId == null ? 0 : myId.hashCode()) + myFileTransferConfig.hashCode();
  }

  @Override
  public String toString() {
    return myName;
  }
}
