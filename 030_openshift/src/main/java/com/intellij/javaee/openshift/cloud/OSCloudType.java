package com.intellij.javaee.openshift.cloud;

import com.intellij.remoteServer.ServerType;
import com.intellij.remoteServer.configuration.RemoteServer;
import com.intellij.remoteServer.runtime.ServerConnector;
import com.intellij.remoteServer.runtime.ServerTaskExecutor;

import java.util.Collections;

/**
 * The OpenShift account type: its connector connects an OpenShift 3 runtime. The REST client library is on the class path
 * of the plug-in, which the agent's class loader delegates to, so no client jars are handed on.
 */
public class OSCloudType extends ServerType<OSCloudConfiguration> {

  public static OSCloudType getInstance() {
    return EP_NAME.findExtension(OSCloudType.class);
  }

  @Override
  public String getPresentableName() {
    return "OpenShift";
  }

  @Override
  public ServerConnector<OSDeploymentConfiguration> createConnector(RemoteServer<OSCloudConfiguration> server,
                                                                    ServerTaskExecutor taskExecutor) {
    return new ServerConnector<OSDeploymentConfiguration>() {
      @Override
      public void connect(ConnectionCallback<OSDeploymentConfiguration> callback) {
        OS3ServerRuntimeInstance runtime;
        try {
          runtime = new OS3ServerRuntimeInstance(server, taskExecutor, Collections.emptyList());
        }
        catch (Exception e) {
          callback.errorOccurred(e.toString());
          return;
        }
        runtime.connect(callback);
      }
    };
  }
}
