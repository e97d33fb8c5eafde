/*
 * Utility class that bridges remote SDK credentials and the web-deployment SFTP configuration,
 * tests SSH connections, prepares the remote helpers folder and starts remote processes.
 * Credentials move into a FileTransferConfig through createFromRemoteCredentials and back through
 * initRemoteSdkData. The connection checks either run on a pooled thread with a one-second wait,
 * or run inside a modal progress task that polls a background worker and passes its outcome back
 * through shared Ref holders. Remote commands are built as text: an env prefix, then an optional
 * sudo prefix, then an optional cd prefix, and are executed on an existing SshRemoteSession.
 */
package com.jetbrains.plugins.remotesdk;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.ide.DataManager;
import com.intellij.ide.passwordSafe.ui.PasswordSafePromptDialog;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remote.RemoteCancelledException;
import com.intellij.remote.RemoteCredentials;
import com.intellij.remote.RemoteFile;
import com.intellij.remote.RemoteSdkCredentials;
import com.intellij.remote.RemoteSdkException;
import com.intellij.util.EventDispatcher;
import com.intellij.util.concurrency.Semaphore;
import com.intellij.util.ui.UIUtil;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpATTRS;
import com.jetbrains.plugins.remotesdk.transport.JschProcess;
import com.jetbrains.plugins.remotesdk.transport.SshRemoteSession;
import com.jetbrains.plugins.remotesdk.transport.SshUtil;
import com.jetbrains.plugins.webDeployment.ConnectionOwner;
import com.jetbrains.plugins.webDeployment.CustomFileSystemException;
import com.jetbrains.plugins.webDeployment.PublishUtils;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.AccessType;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnectionManager;
import com.jetbrains.plugins.webDeployment.ui.ServerBrowserDialog;

import java.awt.Component;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.swing.JTextField;

import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RemoteSdkUtil {
  private static final Logger LOG = Logger.getInstance(RemoteSdkUtil.class);
  @NonNls
  private static final String JETBRAINS_REMOTE_RUN = "JETBRAINS_REMOTE_RUN";
  /**
   * Milliseconds the modal task waits on its semaphore between cancellation checks, so a cancel is
   * noticed within about 100 ms.
   */
  public static final long TEST_CONNECTION_POLL_TIMEOUT = 100;
  /**
   * Number of numbered fallback names tried when the default helpers folder can't be created; the
   * next failure after that is rethrown.
   */
  private final static int MAX_CREATE_DIR_ATTEMPTS = 5;

  private RemoteSdkUtil() {
  }

  @NotNull
  public static FileTransferConfig createFromRemoteCredentials(@NotNull final RemoteCredentials data) {
    final FileTransferConfig config = new FileTransferConfig();
    config.setAccessType(AccessType.SFTP);
    config.setHost(data.getHost());
    config.setPort(data.getPort());
    config.setAnonymous(data.isAnonymous());
    config.setUserName(data.getUserName());
    config.setUseKeyPair(data.isUseKeyPair());
    if (data.isUseKeyPair()) {
      config.setPassword(null, false);
      config.setStorePassword(false);
      config.setPassphrase(data.getPassphrase(), false);
      config.setStorePassphrase(data.isStorePassphrase());
      config.setPrivateKeyFile(data.getPrivateKeyFile());
    }
    else {
      config.setPassword(data.getPassword(), false);
      config.setStorePassword(data.isStorePassword());
      config.setPassphrase(null, false);
      config.setStorePassphrase(false);
      config.setPrivateKeyFile(null);
    }
    config.setKnownHostsFile(data.getKnownHostsFile());
    return config;
  }

  /**
   * Copies a file-transfer config back into SDK credentials; a store flag is true only when the
   * config's password or passphrase state is exactly Store.
   */
  public static void initRemoteSdkData(@NotNull RemoteSdkCredentials data, @NotNull FileTransferConfig config) {
    data.setHost(config.getHost());
    data.setPort(config.getPort());
    data.setAnonymous(config.isAnonymous());
    data.setUserName(config.getUserName());
    data.setPassword(config.getPassword());
    data.setPrivateKeyFile(config.getPrivateKeyFile());
    data.setKnownHostsFile(config.getKnownHostsFile());
    data.setPassphrase(config.getPassphrase());
    data.setUseKeyPair(config.isUseKeyPair());
    data.setStorePassword(config.getPasswordState() == FileTransferConfig.PasswordState.Store);
    data.setStorePassphrase(config.getPassphraseState() == FileTransferConfig.PasswordState.Store);
  }

  @NotNull
  public static List<WebServerConfig> getSftpServerList() {
    final List<WebServerConfig> config = WebServersConfigManager.getInstance().getServers(true);

    Predicate<WebServerConfig> filter = new Predicate<WebServerConfig>() {
      @Override
      public boolean apply(WebServerConfig input) {
        return input.getFileTransferConfig().getAccessType() == AccessType.SFTP;
      }
    };
    return Lists.newArrayList(Iterables.filter(config, filter));
  }

  /**
   * Repeats auth prompt and connection test until one succeeds or the user declines the prompt. A
   * false test result or an "Auth fail" message leads to a new prompt, and in the auth case the
   * stored secret is cleared first. Any other FileSystemException is wrapped and thrown. If the
   * very first prompt is declined, result stays false and "Can't connect" is thrown. Returns true
   * only on success.
   */
  public static boolean checkRemoteConnection(
    @Nullable Project project, @Nullable Component component, @NotNull RemoteSdkCredentials data)
    throws RemoteSdkException {
    boolean result = false;
    while (ensureAuthSpecified(component, data)) {
      try {
        result = testConnectionAndCreateHelpersPath(project, component, data, "Connecting to remote host");
        if (!result) {
          continue;
        }
      }
      catch (FileSystemException e) {
        // The exact message text selects the retry path; any other wording falls through to the
        // wrapping throw below.
        if ("Auth fail".equals(e.getMessage())) {
          setPasswordOrPhrase(data, null);
          continue;
        }
        throw new RemoteSdkException(e.getMessage(), e);
      }
      break;
    }
    if (!result) {
      throw new RemoteSdkException("Can't connect to remote host.");
    }
    return true;
  }

  /**
   * Wraps the credentials in a throwaway server config named after its own id so PublishUtils can
   * ask for missing auth data. The null-component branch calls the Project overload with a null
   * project. On success the entered user name and the matching secret (passphrase for key pairs,
   * password otherwise) are copied back into data.
   */
  public static boolean ensureAuthSpecified(@Nullable Component component, @NotNull RemoteSdkCredentials data) {
    final FileTransferConfig fileTransferConfig = createFromRemoteCredentials(data);

    final WebServerConfig config = new WebServerConfig(data.getFullInterpreterPath());
    config.setFileTransferConfig(fileTransferConfig);
    config.setName(config.getId());

    final boolean result = component == null ? PublishUtils.ensureAuthSpecified(config, (Project)null, false)
                    : PublishUtils.ensureAuthSpecified(config, component, false);
    if (result) {
      data.setUserName(fileTransferConfig.getUserName());
      if (data.isUseKeyPair()) {
        data.setPassphrase(fileTransferConfig.getPassphrase());
      }
      else {
        data.setPassword(fileTransferConfig.getPassword());
      }
    }
    return result;
  }

  /**
   * Stores the value in whichever secret the credentials use; passing null clears it, as
   * checkRemoteConnection does after an auth failure.
   */
  public static void setPasswordOrPhrase(@NotNull RemoteSdkCredentials data, @Nullable String passWordOrPhrase) {
    if (data.isUseKeyPair()) {
      data.setPassphrase(passWordOrPhrase);
    }
    else {
      data.setPassword(passWordOrPhrase);
    }
  }

  /**
   * Same check with no update callback, so the interpreter and helpers checks in
   * checkInterpreterAndCreateHelpersFolder are skipped and only the connection and SFTP channel
   * are exercised.
   */
  public static boolean testConnectionAndCreateHelpersPath(@Nullable final Project project,
                                                           @Nullable final Component component,
                                                           @NotNull final RemoteSdkCredentials data, final String title)
      throws RemoteCancelledException, FileSystemException {
    return testConnectionAndCreateHelpersPath(project, component, data, title, null);
  }

  /**
   * Opens and closes a raw SSH session on a pooled thread and waits at most one second for the
   * answer. A JSchException inside the worker gives false. Interruption, worker failure or timeout
   * are logged as warnings and also give false.
   */
  public static boolean testConnection(@Nullable final Project project,
                                       @Nullable final Component component,
                                       @NotNull final RemoteCredentials data) {
    final Future<Boolean> result =
      ApplicationManager.getApplication().executeOnPooledThread(new Callable<Boolean>() {
        @Override
        public Boolean call() throws Exception {
          try {
            final SshRemoteSession session = new SshRemoteSession(ConnectionOwnerFactory.createConnectionOwner(project, component), data, null);
            try {
              return session.isConnected();
            }
            finally {
              // Disconnects even after a successful check, so the test never leaves a session
              // open.
              session.disconnect();
            }
          }
          catch (JSchException e) {
            return false;
          }
        }
      });
    try {
      return result.get(1, TimeUnit.SECONDS);
    }
    catch (InterruptedException e) {
      LOG.warn(e);
    }
    catch (ExecutionException e) {
      LOG.warn(e);
    }
    catch (TimeoutException e) {
      LOG.warn(e);
    }
    return false;
  }

  /**
   * Runs the session check in a modal, cancellable task and turns the outcome held in the Ref
   * holders into a return value or an exception. Without a current progress indicator the task is
   * started through ProgressManager on the UI thread and waited for. Otherwise it runs inline
   * under the caller's indicator. Cancelled runs throw RemoteCancelledException.
   * FileSystemExceptions are rethrown as they are, and any other stored error is wrapped in one.
   */
  public static boolean testConnectionAndCreateHelpersPath(@Nullable final Project project,
                                                           @Nullable final Component component,
                                                           @NotNull final RemoteSdkCredentials data, final String title,
                                                           @Nullable final RemoteSdkUpdatedCallback updatedCallback)
    throws FileSystemException, RemoteCancelledException {

    // The worker and onCancel write to these holders; they are read only after the task has
    // finished.
    final Ref<Exception> error = new Ref<Exception>();
    final Ref<Boolean> result = new Ref<Boolean>();
    result.set(false);
    final Task.Modal task = new Task.Modal(project, title, true) {
      @Override
      public void run(@NotNull final ProgressIndicator pi) {
        // Starts taken; the worker releases it in its finally block, so the polling loop ends
        // whether the worker succeeds or fails.
        final Semaphore done = new Semaphore();
        done.down();
        EventDispatcher<RemoteConnectionManager.ForceDisconnectListener> forceDisconnectDispatcher =
          EventDispatcher.create(RemoteConnectionManager.ForceDisconnectListener.class);
        ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
          @Override
          public void run() {
            try {
              pi.setText("Connecting to " + data.getHost() + "...");
              // Records problems in error and success in result instead of throwing; only
              // JSchException from opening the session is caught here.
              createSessionAndCheckSdk(ConnectionOwnerFactory.createConnectionOwner(project, component), data, error, result, pi, updatedCallback);
            } catch (JSchException e) {
              error.set(new CustomFileSystemException(e.getMessage(), e));
              return;
            } finally {
              done.up();
            }
          }
        });

        try {
          // Waking every poll interval to call checkCanceled lets a user cancel stop the wait; the
          // check throws, which is how onCancel gets invoked.
          while (!done.waitFor(TEST_CONNECTION_POLL_TIMEOUT)) {
            pi.checkCanceled();
          }
        }
        finally {
          forceDisconnectDispatcher.getMulticaster().forceDisconnect();
        }
      }

      // Sets the cancellation error that the code after the task turns into a thrown
      // RemoteCancelledException.
      public void onCancel() {
        error.set(new RemoteCancelledException("Connection was canceled."));
      }
    };

    if (!ProgressManager.getInstance().hasProgressIndicator()) {
      UIUtil.invokeAndWaitIfNeeded(new Runnable() {
        @Override
        public void run() {
          ProgressManager.getInstance().run(task);
        }
      });
    }
    else {
      task.run(ProgressManager.getInstance().getProgressIndicator());
    }

    // An error takes priority over result; for example, a missing interpreter sets error and
    // leaves result false, so a FileSystemException is thrown rather than false returned.
    if (!error.isNull()) {
      Exception exception = error.get();

      if (exception instanceof RemoteCancelledException) {
        throw (RemoteCancelledException)exception;
      }
      if (exception instanceof FileSystemException) {
        throw (FileSystemException)exception;
      }
      throw new FileSystemException("Exception:", exception);
    }
    return result.get();
  }

  /**
   * Opens a session with the given progress indicator, runs the interpreter and helpers check and
   * always disconnects. The real outcome is written into the error and result holders.
   */
  private static boolean createSessionAndCheckSdk(@NotNull ConnectionOwner connectionOwner,
                                                  @NotNull RemoteSdkCredentials data,
                                                  @NotNull Ref<Exception> error,
                                                  @NotNull Ref<Boolean> result,
                                                  @Nullable ProgressIndicator pi,
                                                  @Nullable RemoteSdkUpdatedCallback updateCallback) throws JSchException {
    final SshRemoteSession session = new SshRemoteSession(connectionOwner, data, pi);
    try {
      if (checkInterpreterAndCreateHelpersFolder(data, error, result, updateCallback, session)) return true;
      return false;
    }
    finally {
      session.disconnect();
    }
  }

  /**
   * Opens an SFTP channel and, only when a callback is given, checks that the interpreter exists
   * as a file and that the helpers folder exists. An empty helpers path is filled with a default
   * folder under the remote home, and the callback is told. Without a callback nothing is checked
   * beyond opening the channel. Failures go into error and give false; result is set true only on
   * success.
   */
  public static boolean checkInterpreterAndCreateHelpersFolder(@NotNull RemoteSdkCredentials sdkCredentials,
                                                                @NotNull Ref<Exception> error,
                                                                @NotNull Ref<Boolean> result,
                                                                @Nullable RemoteSdkUpdatedCallback updateCallback,
                                                                SshRemoteSession session) {
    try {
      ChannelSftp channel = session.sftp();
      String interpreterPath = sdkCredentials.getInterpreterPath();
      String pathForHelpers = sdkCredentials.getHelpersPath();

      if (updateCallback != null) {
        SftpATTRS attrs = SshUtil.getAttrs(channel, interpreterPath);
        if (attrs == null || attrs.isDir()) {
          error.set(new CustomFileSystemException("Interpreter '" + interpreterPath + "' doesn't exist on remote server"));
          return false;
        }

        if (StringUtil.isEmpty(pathForHelpers)) {
          // The default helpers folder sits directly under the SFTP home directory, using the
          // credentials' default helpers name.
          String path = new RemoteFile(channel.getHome(), sdkCredentials.getDefaultHelpersName()).getPath();
          sdkCredentials.setHelpersPath(path);

          attrs = SshUtil.getAttrs(channel, path);
          int attempt = 0;
          // attrs is not read again inside the loop; it ends on a successful mkdir (break) or on a
          // throw once the attempts run out.
          while (attrs == null || !attrs.isDir()) {
            try {
              channel.mkdir(path);
              sdkCredentials.setHelpersPath(path);
            }
            catch (Exception e) {
              attempt++;
              // Suffixes are built from the stored path, which changes only on success, so a
              // default "~/helpers" leads to tries of helpers_1, helpers_2 and so on up to
              // helpers_5, not helpers_1_2.
              path = sdkCredentials.getHelpersPath() + "_" + attempt;
              if (attempt > MAX_CREATE_DIR_ATTEMPTS) throw e;
              continue;
            }
            break;
          }
          updateCallback.updated(sdkCredentials);
        }
        else {
          attrs = SshUtil.getAttrs(channel, pathForHelpers);
          if (attrs == null || !attrs.isDir()) {
            error.set(new CustomFileSystemException("Folder '" + pathForHelpers + "' doesn't exist on remote server"));
            return false;
          }
        }
      }
      result.set(true);
    }
    catch (Exception e) {
      error.set(new CustomFileSystemException(e.getMessage(), e));
      return false;
    }
    return true;
  }

  /**
   * Answers false only when the file can be read and has no owner write bit or belongs to uid 0.
   * Any failure to connect or to read attributes answers true.
   */
  public static boolean ensureCanWriteFile(@NotNull ConnectionOwner connectionOwner, @NotNull RemoteSdkCredentials data, @NotNull String path) {
    Session session;
    try {
      session = SshUtil.connectJSch(data, connectionOwner, null);
    }
    catch (Exception e) {
      return true;
    }
    try {
      ChannelSftp channel = SshUtil.createSftpChannel(session);
      SftpATTRS attrs = SshUtil.getAttrs(channel, path);
      return attrs != null && (attrs.getPermissions() & 0x00000080) != 0 /* write */ && attrs.getUId() != 0 /* not root */;
    }
    catch (Exception e) {
      return true;
    }
    finally {
      session.disconnect();
    }
  }

  /**
   * Creates remote process using given ssh session.
   *
   * @param runProcessSession ssh session
   * @param data              other data required for the ssh connection
   * @param commandLine       command to execute
   * @return started remote process
   * @throws RemoteSdkException if something went wrong
   * @deprecated Use createRemoteProcess({@link SshRemoteSession}, {@link GeneralCommandLine}, boolean, boolean, boolean)
   */
  @Deprecated
  @NotNull
  public static JschProcess createRemoteProcess(@NotNull SshRemoteSession runProcessSession,
                                                @NotNull RemoteSdkCredentials data,
                                                @NotNull GeneralCommandLine commandLine,
                                                boolean allocatePty,
                                                boolean askForSudo,
                                                boolean changeDir) throws RemoteSdkException {
    // The credentials argument is not used; the session alone carries the connection.
    return createRemoteProcess(runProcessSession, commandLine, allocatePty, askForSudo, changeDir);
  }

  /**
   * Builds a single shell command from the command line and executes it. On non-Windows targets an
   * env prefix and, when asked, a sudo prefix are added; with changeDir and a working directory a
   * quoted cd comes first. For sudo the user is asked for the password on the UI thread, which is
   * written to the process input before that stream is closed. A cancelled prompt destroys the
   * process, and every failure is wrapped in RemoteSdkException.
   */
  @NotNull
  public static JschProcess createRemoteProcess(@NotNull SshRemoteSession runProcessSession,
                                                @NotNull GeneralCommandLine commandLine,
                                                boolean allocatePty,
                                                boolean askForSudo,
                                                boolean changeDir) throws RemoteSdkException {
    final JschProcess process;
    try {
      // Added before the command is built, so on non-Windows targets the environment is never
      // empty and an env prefix is always produced.
      commandLine.getEnvironment().put(JETBRAINS_REMOTE_RUN, "1");

      String command = commandLine.getCommandLineString();
      if (!RemoteFile.isWindowsPath(commandLine.getExePath())) {
        command = addEnvCommand(commandLine, command);
        if (askForSudo) {
          // sudo -S reads the password from standard input and -p '' makes its prompt empty,
          // matching the password written below with no visible prompt text.
          command = "sudo -S -p '' " + command;
        }
      }
      if (changeDir && commandLine.getWorkDirectory() != null) {
        String workingDir = commandLine.getWorkDirectory().getPath();
        workingDir = RemoteFile.detectSystemByPath(commandLine.getExePath()).createRemoteFile(workingDir).getPath();
        // Single-quoted POSIX paths escape embedded quotes by closing, escaping and reopening:
        // /home/o'k becomes '/home/o'\''k'. Windows paths are only wrapped in double quotes.
        String quotedDir = RemoteFile.isWindowsPath(commandLine.getExePath())
                           ? "\"" + workingDir + "\""
                           : "'" + workingDir.replace("'", "'\\''") + "'";
        // The cd goes in front of the whole env and sudo prefix, so the directory change happens
        // in the invoking shell before sudo runs.
        command = "cd " + quotedDir + "; " + command;
      }
      // Runs the process before any password is sent, so sudo is already waiting on stdin when the
      // password is written.
      process = runProcessSession.exec(command, 60, allocatePty);

      if (askForSudo) {
        final Ref<String> sudoPassword = Ref.create(null);
        UIUtil.invokeAndWaitIfNeeded(
          new Runnable() {
            @Override
            public void run() {
              final String password = PasswordSafePromptDialog
                .askPassword("Enter Root Password", "Sudo password required for host: " + runProcessSession.getHost(), //TODO: localize
                             BaseRemoteProcessHandler.class, runProcessSession.getCredentialsString(), false);
              sudoPassword.set(password);
            }
          }
        );
        // A null password means the prompt was dismissed; the started process is destroyed so it
        // is not left waiting for input.
        if (sudoPassword.get() == null) {
          process.destroy();
          throw new RemoteCancelledException("Sudo password dialog cancelled.");
        }

        final PrintWriter pw = new PrintWriter(process.getOutputStream());
        try {
          pw.println(sudoPassword.get());
        }
        finally {
          // Closing the writer also closes the process input stream, so nothing more can be sent
          // to the process after the password.
          pw.close();
        }
      }
    }
    catch (Exception e) {
      throw new RemoteSdkException(e.getMessage(), e);
    }
    return process;
  }

  /**
   * Prefixes the command with env and double-quoted KEY=VALUE pairs; entries with null values are
   * skipped. With parent environment passing, PATH gets ":$PATH" appended so the remote PATH is
   * extended, not replaced. Without it, "env -i" starts from an empty environment. Example with
   * PATH=/usr/bin, passing on: env "PATH"="/usr/bin:$PATH" "JETBRAINS_REMOTE_RUN"="1" cmd.
   */
  private static String addEnvCommand(GeneralCommandLine commandLine, String command) {
    final StringBuilder params = new StringBuilder();
    for (Map.Entry<String, String> entry : commandLine.getEnvironment().entrySet()) {
      if (params.length() > 0) {
        params.append(" ");
      }
      String value = entry.getValue();
      if (value != null) {
        String key = escapeEnvParameter(entry.getKey());
        value = escapeEnvParameter(value);
        if (commandLine.isPassParentEnvironment() && "PATH".equalsIgnoreCase(key)) {
          // Appended after escaping, so this $PATH stays unescaped and is expanded by the remote
          // shell.
          value += ":$PATH";
        }
        params.append("\"").append(key).append("\"").append("=").append("\"").append(value).append("\"");
      }
    }
    if (params.length() > 0) {
      String env = "env ";
      if (!commandLine.isPassParentEnvironment()) {
        env += "-i ";
      }
      command = env + params.toString() + " " + command;
    }
    return command;
  }

  // Escapes the characters that stay special inside a double-quoted shell string
  private static String escapeEnvParameter(String value) {
    // Backslashes are escaped first; doing it later would double the backslashes added for quotes,
    // dollars and backticks.
    return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("$", "\\$").replace("`", "\\`");
  }

  /**
   * Opens a project-scoped session and rethrows connection errors as RemoteSdkException.
   */
  public static SshRemoteSession createRemoteSession(@Nullable Project project, @NotNull RemoteCredentials data) throws RemoteSdkException {
    try {
      return new SshRemoteSession(project, data);
    }
    catch (JSchException e) {
      throw new RemoteSdkException(e.getMessage(), e);
    }
  }

  /**
   * Wraps the credentials' SFTP config in an unsaved server config with a fixed display name, used
   * here for validation and dialog titles.
   */
  public static WebServerConfig createWebServer(RemoteCredentials data) {
    WebServerConfig config = new WebServerConfig();
    config.setName("Remote host");
    config.setFileTransferConfig(createFromRemoteCredentials(data));
    return config;
  }

  /**
   * Checks a full SDK setup (connection, interpreter and helpers folder) and shows the result. A
   * fast validation message short-circuits the connection attempt. Exceptions become readable
   * text, an error dialog is shown for any failure, and a success message appears only when
   * reportOnSuccess is set.
   */
  public static boolean testConnection(@NotNull final Component component, RemoteSdkCredentials data, boolean reportOnSuccess) {
    final WebServerConfig config = createWebServer(data);
    final String title = WDBundle.message("test.connection", config.getFileTransferConfig().getAccessType().getTitle());

    String error;
    final String validationInfo = config.getFileTransferConfig().validateFast();
    if (validationInfo != null) {
      error = validationInfo;
    }
    else {
      try {
        // No update callback is passed, so the interpreter and helpers folder checks are skipped
        // and a missing helpers path is not filled in.
        if (testConnectionAndCreateHelpersPath(null, component, data, title)) {
          error = null;
        }
        else {
          error = "Connection failed";
        }
      }
      catch (FileSystemException e) {
        error = StringUtil.capitalize(PublishUtils.getMessage(e, false));
      }
      catch (RemoteCancelledException e) {
        error = "Connection was cancelled";
      }
    }

    if (error == null) {
      if (reportOnSuccess) {
        Messages.showInfoMessage(component, WDBundle.message("connection.to.successful", data.getHost()), title);
      }
      return true;
    }
    else {
      Messages.showErrorDialog(component, WDBundle.message("connection.to.failed", data.getHost(), error), title);
      return false;
    }
  }

  /**
   * Same reporting flow as the SDK overload, but only the one-second raw session test runs, so
   * slow hosts are shown as "Connection failed" and no reason is given.
   */
  public static boolean testConnection(@NotNull final Component component, RemoteCredentials data, boolean reportOnSuccess) {
    final WebServerConfig config = createWebServer(data);
    final String title = WDBundle.message("test.connection", config.getFileTransferConfig().getAccessType().getTitle());

    String error;
    final String validationInfo = config.getFileTransferConfig().validateFast();
    if (validationInfo != null) {
      error = validationInfo;
    }
    else if (testConnection(null, component, data)) {
      error = null;
    }
    else {
      error = "Connection failed";
    }

    if (error == null) {
      if (reportOnSuccess) {
        Messages.showInfoMessage(component, WDBundle.message("connection.to.successful", data.getHost()), title);
      }
      return true;
    }
    else {
      Messages.showErrorDialog(component, WDBundle.message("connection.to.failed", data.getHost(), error), title);
      return false;
    }
  }

  /**
   * Starts the browser at the path typed in the field, rooted at the server root. The dialog is
   * tied to the field's project when its data context has one, and otherwise parented to the field
   * itself. It is returned after show() returns, so callers can read the choice.
   */
  public static ServerBrowserDialog showBrowseRemoteDialog(@NotNull final String title,
                                                           @NotNull final JTextField field,
                                                           final boolean foldersOnly,
                                                           @NotNull final WebServerConfig serverConfig) {
    final WebServerConfig.RemotePath initialPath = new WebServerConfig.RemotePath(field.getText());
    Project project = CommonDataKeys.PROJECT.getData(DataManager.getInstance().getDataContext(field));
    ServerBrowserDialog d;
    if (project != null) {
      d = new ServerBrowserDialog(project, serverConfig, title, foldersOnly, FileTransferConfig.Origin.ForceRoot, initialPath);
    }
    else {
      d = new ServerBrowserDialog(field, serverConfig, title, foldersOnly, FileTransferConfig.Origin.ForceRoot, initialPath);
    }
    d.show();
    return d;
  }

  /**
   * Told when checkInterpreterAndCreateHelpersFolder has filled in a default helpers path; passing
   * one also turns on the interpreter and helpers checks.
   */
  public interface RemoteSdkUpdatedCallback {
    public void updated(final RemoteSdkCredentials sdkCredentials);
  }
}
