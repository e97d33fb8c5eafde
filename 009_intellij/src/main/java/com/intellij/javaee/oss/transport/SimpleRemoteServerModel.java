package com.intellij.javaee.oss.transport;

import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.javaee.transport.ServerModelWithTransport;
import com.intellij.javaee.transport.TransportTarget;

/**
 * A remote server model whose deployments are staged through a transport host: a staging folder that this machine
 * reaches, seen by the server under a remote path.
 */
public interface SimpleRemoteServerModel extends ServerModelWithTransport {
  /** The path under which the server sees the deployment of the source, staged first unless only its name is wanted. */
  String prepareDeployment(String sourcePath, boolean prepareNameOnly) throws RuntimeConfigurationException;

  TransportTarget getTransportStagingTarget();

  void setTransportStagingTarget(TransportTarget transportStagingTarget);

  String getStagingRemotePath();

  void setStagingRemotePath(String stagingRemotePath);
}
