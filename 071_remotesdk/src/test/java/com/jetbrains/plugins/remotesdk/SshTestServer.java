package com.jetbrains.plugins.remotesdk;

import com.intellij.remote.RemoteSdkCredentialsHolder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.shell.InteractiveProcessShellFactory;
import org.apache.sshd.server.shell.ProcessShellCommandFactory;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

/** A local SSH server on a free loopback port: user "u", password "p", commands and shells run here, SFTP rooted in a folder. */
public final class SshTestServer implements AutoCloseable {
  /**
   * Folder that SFTP clients see as "/"; tests read uploaded files from here.
   */
  public final Path root;
  private final SshServer myServer = SshServer.setUpDefaultServer();

  public SshTestServer(Path dir) throws IOException {
    root = Files.createDirectories(dir.resolve("sftp-root"));
    myServer.setHost("127.0.0.1");
    // Port 0 lets the system pick a free port; getPort gives the real one once the server has
    // started.
    myServer.setPort(0);
    // The host key is generated on first use and kept in host.key inside the test folder.
    myServer.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(dir.resolve("host.key")));
    myServer.setPasswordAuthenticator((user, password, session) -> "u".equals(user) && "p".equals(password));
    // Commands and shells run as processes on the test machine, outside the SFTP root.
    myServer.setCommandFactory(ProcessShellCommandFactory.INSTANCE);
    myServer.setShellFactory(InteractiveProcessShellFactory.INSTANCE);
    myServer.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
    myServer.setFileSystemFactory(new VirtualFileSystemFactory(root));
    myServer.start();
  }

  /** A login to this server, helpers named ".helpers". */
  public RemoteSdkCredentialsHolder credentials() {
    RemoteSdkCredentialsHolder result = new RemoteSdkCredentialsHolder(".helpers");
    result.setHost("127.0.0.1");
    result.setPort(myServer.getPort());
    result.setUserName("u");
    result.setPassword("p");
    return result;
  }

  /** What the stream gives until its end. */
  public static String read(java.io.InputStream in) throws IOException {
    // Decodes the bytes with the platform default charset.
    return new String(in.readAllBytes());
  }

  @Override
  public void close() throws IOException {
    // true stops the server immediately rather than waiting for sessions to end.
    myServer.stop(true);
  }
}
