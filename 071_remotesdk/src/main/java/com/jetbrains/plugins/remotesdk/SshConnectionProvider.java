package com.jetbrains.plugins.remotesdk;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.remote.RemoteConnectionType;
import com.intellij.remote.RemoteConnector;

import java.util.Collection;

import org.jetbrains.annotations.Nullable;

/**
 * A further source of SSH hosts (besides the SFTP deployment servers) for the SSH terminal: its
 * connectors, and the radio button that picks it as the default connection.
 */
public abstract class SshConnectionProvider {
  public static final ExtensionPointName<SshConnectionProvider> EP_NAME =
    ExtensionPointName.create("com.jetbrains.plugins.remotesdk.sshConnectionProvider");

  public abstract Collection<? extends RemoteConnector> collectRemoteConnectors();

  /** The connector of that type and id for the project and module, or null when this provider has none. */
  @Nullable
  public abstract RemoteConnector getRemoteConnector(RemoteConnectionType type, @Nullable String id, @Nullable Project project,
                                                     @Nullable Module module);

  /** How to set up a host of this kind, for the message shown when no host is known; null for none. */
  @Nullable
  public abstract String getSettingCreationDescription();

  public abstract String getRadioButtonDescription();

  public abstract RemoteConnectionType getTypeForConfigurable();
}
