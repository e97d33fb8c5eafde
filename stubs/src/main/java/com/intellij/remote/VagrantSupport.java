// Stand-in for the host's Vagrant entry points, which a Vagrant plug-in implements as an application service.
package com.intellij.remote;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Consumer;

import java.io.IOException;
import java.util.Collection;

public abstract class VagrantSupport {
  /** The registered implementation, or null without a Vagrant plug-in. */
  public static VagrantSupport getInstance() {
    return ServiceManager.getService(VagrantSupport.class);
  }

  /** The folder and login of a Vagrant instance the user picks, or null. */
  public abstract Pair<String, RemoteCredentials> getVagrantSettings(Project project);

  public abstract RemoteCredentials getVagrantSettings(Project project, String vagrantFolder);

  public abstract void getVagrantSettingsAsync(Project project, String vagrantFolder, Consumer<RemoteCredentials> onSuccess);

  public abstract RemoteCredentials getCredentials(String vagrantFolder) throws IOException;

  public abstract boolean checkVagrantRunning(String vagrantFolder, boolean runIfDown);

  public abstract void runVagrant(String vagrantFolder) throws ExecutionException;

  public abstract Collection<? extends RemoteConnector> getVagrantInstancesConnectors(Project project);

  public abstract boolean isVagrantInstance(VirtualFile dir);
}
