// Stand-in for the Java EE plug-in's transport manager: hosts come from the transport services the descriptors register.
package com.intellij.javaee.transport;

import com.intellij.openapi.extensions.ExtensionPointName;

public class TransportManager {
  public static final ExtensionPointName<TransportService> SERVICE_EP = ExtensionPointName.create("com.intellij.javaee.transportService");
  private static final TransportManager ourInstance = new TransportManager();

  public static TransportManager getInstance() {
    return ourInstance;
  }

  public TransportHost findHost(String id) {
    for (TransportService service : SERVICE_EP.getExtensionList()) {
      for (TransportHost host : service.getHosts()) {
        if (host.getId().equals(id)) return host;
      }
    }
    return null;
  }
}
