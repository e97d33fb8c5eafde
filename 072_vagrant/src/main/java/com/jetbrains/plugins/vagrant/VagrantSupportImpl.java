/*
 * Implements the platform's VagrantSupport by delegating to VagrantUtil, VagrantManager and the
 * folder-selection dialog. SSH settings for a Vagrant folder are obtained in one of three ways:
 * interactively, synchronously on the calling thread, or on a pooled thread with a callback. Each
 * way turns them into RemoteCredentials through VagrantSshConfig. It also checks or starts
 * instances, lists instance connectors and recognizes Vagrant folders.
 */
package com.jetbrains.plugins.vagrant;

import com.google.common.collect.Lists;
import com.intellij.execution.ExecutionException;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.remote.RemoteConnector;
import com.intellij.remote.RemoteCredentials;
import com.intellij.remote.VagrantSupport;
import com.intellij.util.Consumer;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.plugins.vagrant.ui.SelectVagrantFolderDialog;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VagrantSupportImpl extends VagrantSupport {

  @Nullable
  public Pair<String, RemoteCredentials> getVagrantSettings(Project project) {
    SelectVagrantFolderDialog dialog = new SelectVagrantFolderDialog(project);
    dialog.show();
    if (dialog.isOK()) {
      VagrantSshConfig config = dialog.createSshConfig();
      if (config != null) {
        RemoteCredentials credentials = VagrantSshConfig.createRemoteCredentials(config);
        String instanceFolder = config.getInstanceFolder();
        return Pair.create(instanceFolder, credentials);
      }
    }
    return null;
  }

  @NotNull
  public RemoteCredentials getVagrantSettings(@Nullable Project project, @NotNull String vagrantFolder) {
    // Runs synchronously on the caller's thread, so it blocks for as long as the SSH config lookup
    // takes.
    VagrantSshConfig config = VagrantUtil.vagrantSshConfig(project, VagrantUtil.getVagrantExecutable(project, true), vagrantFolder);
    RemoteCredentials credentials = VagrantSshConfig.createRemoteCredentials(config);
    if (credentials == null) {
      throw new IllegalStateException("@NotNull method com/jetbrains/plugins/vagrant/VagrantSupportImpl.getVagrantSettings must not return null");
    }
    return credentials;
  }

  public void getVagrantSettingsAsync(@Nullable final Project project, @NotNull final String vagrantFolder, @NotNull final Consumer<RemoteCredentials> onSuccess) {
    // The lookup runs on a pooled thread, and onSuccess is called on that same thread, not on the
    // UI thread.
    ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
      @Override
      public void run() {
        try {
          VagrantSshConfig config = VagrantUtil.execSshConfigCommand(VagrantUtil.getVagrantExecutable(project, true), vagrantFolder);
          onSuccess.consume(VagrantSshConfig.createRemoteCredentials(config));
        } catch (final IOException e) {
          UIUtil.invokeLaterIfNeeded(new Runnable() {
            @Override
            public void run() {
              Messages.showErrorDialog(project, e.getMessage(), "SSH Config Error");
            }
          });
        }
      }
    });
  }

  @NotNull
  public RemoteCredentials getCredentials(@NotNull String vagrantFolder) throws IOException {
    RemoteCredentials vagrantCredentials = VagrantUtil.getVagrantCredentials(vagrantFolder);
    if (vagrantCredentials == null) {
      throw new IllegalStateException("@NotNull method com/jetbrains/plugins/vagrant/VagrantSupportImpl.getCredentials must not return null");
    }
    return vagrantCredentials;
  }

  public boolean checkVagrantRunning(String vagrantFolder, boolean runIfDown) {
    return VagrantUtil.checkVagrantRunning(vagrantFolder, runIfDown);
  }

  public void runVagrant(String vagrantFolder) throws ExecutionException {
    VagrantUtil.runVagrant(vagrantFolder);
  }

  public Collection<? extends RemoteConnector> getVagrantInstancesConnectors(@NotNull Project project) {
    List<RemoteConnector> result = Lists.newArrayList();
    // One connector per instance, in the order VagrantManager lists them.
    for (VagrantInstance vi : VagrantManager.getInstance(project).listInstances()) result.add(vi.toRemoteConnector());
    return result;
  }

  public boolean isVagrantInstance(@Nullable VirtualFile dir) {
    // Only a direct child named "Vagrantfile" counts, and a null directory gives false.
    return dir != null && dir.findChild("Vagrantfile") != null;
  }

}
