/*
 * Makes sure a deployment server has usable credentials before a connection, showing a login
 * dialog when they are missing. The public overloads choose a dialog factory and a modality, which
 * is modal only on the event dispatch thread, and then all call one private method. That method
 * uses LOGIN_SERVERS so only one dialog per server and modality is open at a time. Other non-modal
 * callers for the same key wait on the map's monitor and receive the values entered in that
 * dialog. Success means both username and password ended up non-null.
 */
package com.jetbrains.plugins.webDeployment.ui.auth;

import com.intellij.credentialStore.CredentialAttributesKt;
import com.intellij.credentialStore.Credentials;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Factory;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.concurrency.Semaphore;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.KeyPair;
import com.jetbrains.plugins.webDeployment.ConnectionOwner;
import com.jetbrains.plugins.webDeployment.ConnectionOwnerFactory;
import com.jetbrains.plugins.webDeployment.WebDeploymentTopics;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.WebDeploymentCredentialHelper;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;

import gnu.trove.THashMap;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AuthHelper {
  private static final Logger LOG = Logger.getInstance(AuthHelper.class.getName());

  /**
   * Result holder for one caller; its fields stay null unless a dialog is confirmed, and a waiting
   * caller's pair is filled in by the thread that showed the dialog.
   */
  private static class AuthPair {
    public String username;
    public String password;
    public boolean savePassword;
  }

  /**
   * A key is present only while a login dialog for that server and modality is in progress; its
   * list holds the pairs of callers waiting for it. The map is also the monitor used for locking,
   * wait and notifyAll.
   */
  private static final Map<Pair<WebServerConfig, Boolean>, Collection<AuthPair>> LOGIN_SERVERS = new THashMap<Pair<WebServerConfig, Boolean>, Collection<AuthPair>>();

  /**
   * @return true if we already have credentials or after successful login.
   */
  public static boolean ensureAuthSpecified(@Nullable Project project,
                                            @NotNull final WebServerConfig target,
                                            @NotNull final Component component) {
    return ensureAuthSpecified(project, target, ConnectionOwnerFactory.createConnectionOwner(component));
  }

  public static boolean ensureAuthSpecified(@NotNull final WebServerConfig target, @Nullable Project project) {
    // Background callers get a non-modal dialog and block until it closes; callers on the dispatch
    // thread get a modal one.
    final boolean modal = ApplicationManager.getApplication().isDispatchThread();
    return ensureAuthSpecified(project, target, () -> new LoginDialog(target, project, modal), modal);
  }

  public static boolean ensureAuthSpecified(@Nullable Project project,
                                            @NotNull final WebServerConfig target,
                                            @NotNull final ConnectionOwner connectionOwner) {
    final boolean modal = ApplicationManager.getApplication().isDispatchThread();
    Factory<LoginDialog> dialog = () -> LoginDialog.createInstance(target, connectionOwner, modal);
    return ensureAuthSpecified(project, target, dialog, modal);
  }

  private static boolean ensureAuthSpecified(@Nullable Project project,
                                             final WebServerConfig target,
                                             final Factory<LoginDialog> dialog,
                                             final boolean modal) {
    FileTransferConfig fileTransferConfig = target.getFileTransferConfig();
    // Returns true at once for access types that are not protocol based, or when hasCredentials
    // already succeeds.
    if (fileTransferConfig.getAccessType().isProtocolBased() && !hasCredentials(target)) {
      final AuthPair resultPair = new AuthPair();

      final Pair<WebServerConfig, Boolean> targetKey = Pair.create(target, modal);
      synchronized (LOGIN_SERVERS) {
        Collection<AuthPair> refs = LOGIN_SERVERS.get(targetKey);
        // A dialog for this key is already open, so this caller registers its pair and waits. The
        // assertion checks that such a caller is not modal, since blocking here would hold the
        // dispatch thread.
        if (refs != null) {
          LOG.assertTrue(!modal);
          refs.add(resultPair);
          try {
            Collection<AuthPair> pairs;
            // All keys share one monitor, so the loop waits again after wakeups meant for other
            // keys and ends only once this key's list has been removed.
            while ((pairs = LOGIN_SERVERS.get(targetKey)) != null && pairs.contains(resultPair)) {
              LOGIN_SERVERS.wait();
            }
          }
          catch (InterruptedException e) {
            // ignore
          }
          return resultPair.username != null && resultPair.password != null;
        }
        else {
          // This caller will show the dialog; the empty list collects later waiters, and the
          // dialog runs outside the lock so they can register.
          LOGIN_SERVERS.put(targetKey, new ArrayList<>());
        }
      }

      LOG.assertTrue(project != null || !target.isProjectLevel(), "Project '" + target.getName() + "' is project-level one. Please provide project.");

      // invokeAndWait returns once a non-modal dialog is shown, so this semaphore keeps the
      // background thread blocked until the result callback calls up().
      final Semaphore done = new Semaphore();
      Runnable runnable = () -> {
        final LoginDialog d = dialog.create();
        d.showAndGetResult().done(ok -> {
          if (ok) {
            resultPair.username = d.getUsername();
            resultPair.password = d.getPassword();
            resultPair.savePassword = d.isSavePassword();
            // Credentials are stored only for a non-empty username, and the save flag is passed
            // inverted.
            if (!StringUtil.isEmpty(d.getUsername())) {
              WebDeploymentCredentialHelper.saveCredentials(target, resultPair.username, resultPair.password, !resultPair.savePassword);
            }
            String serverId = target.getId();
            // The change notice is posted later on the dispatch thread, and only if the server is
            // still found by id in the project's configuration.
            ApplicationManager.getApplication().invokeLater(() -> {
              if (WebServersConfigManager.getInstance(project).findServer(serverId) != null) {
                ApplicationManager.getApplication().getMessageBus().syncPublisher(WebDeploymentTopics.DEPLOYMENT_CONFIG).deploymentConfigChanged();
              }
            });
          }
          // Runs on both OK and cancel so waiters are always released; after a cancel they copy
          // nulls and return false.
          synchronized (LOGIN_SERVERS) {
            for (AuthPair pair : LOGIN_SERVERS.remove(targetKey)) {
              pair.username = resultPair.username;
              pair.password = resultPair.password;
              pair.savePassword = resultPair.savePassword;
            }
            LOGIN_SERVERS.notifyAll();
          }
          if (!modal) {
            done.up();
          }
        });
      };
      if (!modal) {
        done.down();
        ApplicationManager.getApplication().invokeAndWait(runnable);
        done.waitFor();
      }
      else {
        // A modal show blocks until the dialog closes, so the promise is already resolved and the
        // callback has run before the result is read.
        runnable.run();
      }
      return resultPair.username != null && resultPair.password != null;
    }
    return true;
  }

  /**
   * True for anonymous access, for fulfilled stored credentials, or for a key pair file that is
   * not encrypted. An encrypted key needs a passphrase, so it gives false, and a key that fails to
   * load is logged and also gives false.
   */
  public static boolean hasCredentials(@NotNull WebServerConfig server) {
    FileTransferConfig fileTransferConfig = server.getFileTransferConfig();
    if (fileTransferConfig.isAnonymous()) {
      return true;
    }
    Credentials credentials = WebDeploymentCredentialHelper.getCredentials(server);
    if (CredentialAttributesKt.isFulfilled(credentials)) {
      return true;
    }
    if (fileTransferConfig.isUseKeyPair()) {
      try {
        KeyPair keyPair = KeyPair.load(new JSch(), fileTransferConfig.getPrivateKeyFile());
        if (keyPair.isEncrypted()) {
          return false;
        }
        return true;
      }
      catch (JSchException e) {
        LOG.error(e);
        return false;
      }
    }
    return false;
  }
}
