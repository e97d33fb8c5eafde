/*
 * Exposes the configured web deployment servers as transport hosts. Four transport types are
 * defined as constants, each with a localized name and a type implementation that creates a target
 * editor. getHosts wraps each server from the servers config manager in a host whose type matches
 * the server's access type. Editing hosts opens the deployment configuration dialog for the
 * selected server and always returns null instead of a changed host.
 */
package com.jetbrains.plugins.webDeployment.transport;

import com.intellij.javaee.transport.TransportHost;
import com.intellij.javaee.transport.TransportHostTargetEditor;
import com.intellij.javaee.transport.TransportService;
import com.intellij.javaee.transport.TransportType;
import com.intellij.javaee.transport.TransportTypeImpl;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.AccessType;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;
import com.jetbrains.plugins.webDeployment.ui.config.DeploymentConfigurable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class WebDeploymentTransportService implements TransportService {
  public final static TransportType FTP_TYPE = new WebDeploymentTransportTypeImpl(WDBundle.message("WebDeploymentTransportService.type.name.ftp"));
  public final static TransportType SFTP_TYPE = new WebDeploymentTransportTypeImpl(WDBundle.message("WebDeploymentTransportService.type.name.sftp"));
  public final static TransportType FTPS_TYPE = new WebDeploymentTransportTypeImpl(WDBundle.message("WebDeploymentTransportService.type.name.ftps"));
  public final static TransportType MOUNT_TYPE = new WebDeploymentTransportTypeImpl(WDBundle.message("WebDeploymentTransportService.type.name.mounted.folder"));

  public List<TransportType> getTypes() {
    // The list order is FTP, FTPS, SFTP, MOUNT, which differs from the order the constants are
    // declared in.
    return Arrays.asList(FTP_TYPE, FTPS_TYPE, SFTP_TYPE, MOUNT_TYPE);
  }

  private static WebDeploymentTransportHost createHost(TransportType transportType, WebServerConfig serverConfig) {
    return new WebDeploymentTransportHost(transportType, serverConfig);
  }

  public List<TransportHost> getHosts() {
    final List<TransportHost> result = new ArrayList<TransportHost>();
    for (WebServerConfig serverConfig : WebServersConfigManager.getInstance().getServers(false)) {
      final AccessType type = serverConfig.getFileTransferConfig().getAccessType();
      // Servers whose access type has no case here get no host and are left out of the result; a
      // null access type throws NullPointerException at the switch.
      switch(type) {
        case FTP:
          result.add(createHost(FTP_TYPE, serverConfig));
          break;
        case MOUNT:
          result.add(createHost(MOUNT_TYPE, serverConfig));
          break;
        case SFTP:
          result.add(createHost(SFTP_TYPE, serverConfig));
          break;
        case FTPS:
          result.add(createHost(FTPS_TYPE, serverConfig));
          break;
      }
    }
    return result;
  }

  @Nullable
  public TransportHost editHostsOfType(final TransportType type, final TransportHost selectedHost) {
    // A null selection passes a null server to the dialog; any other selected host must be a
    // WebDeploymentTransportHost or the cast fails.
    final WebDeploymentTransportHost asWebDeploymentHost = (WebDeploymentTransportHost) selectedHost;
    DeploymentConfigurable.show(asWebDeploymentHost == null ? null : asWebDeploymentHost.getServer(), false, null, -1);
    return null;
  }

  private static class WebDeploymentTransportTypeImpl extends TransportTypeImpl {
    public WebDeploymentTransportTypeImpl(String name) {
      super(name);
    }

    /**
     * Each call returns a new editor instance, so editors are never shared between targets.
     */
    public TransportHostTargetEditor createTargetEditor() {
      return new WebDeploymentTransportHostTargetEditor();
    }
  }
}
