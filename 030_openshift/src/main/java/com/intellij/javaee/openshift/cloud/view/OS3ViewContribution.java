/*
 * Adds OpenShift accounts to the servers view. An account is accepted when its type is an
 * OSCloudType. Its tree is built by OS3TreeStructure, which receives the project, this
 * contribution and the node selector.
 */
package com.intellij.javaee.openshift.cloud.view;

import com.intellij.javaee.openshift.cloud.OSCloudType;
import com.intellij.openapi.project.Project;
import com.intellij.remoteServer.configuration.RemoteServer;
import com.intellij.remoteServer.impl.runtime.ui.RemoteServersViewContribution;
import com.intellij.remoteServer.impl.runtime.ui.tree.ServersTreeNodeSelector;
import com.intellij.remoteServer.impl.runtime.ui.tree.ServersTreeStructure;

/**
 * Shows OpenShift accounts in the servers view with the OpenShift tree.
 */
public class OS3ViewContribution extends RemoteServersViewContribution {

  @Override
  public boolean canContribute(RemoteServer<?> server) {
    // instanceof also accepts subclasses of OSCloudType; the test's ad-hoc OpenShift 2 type is not
    // accepted.
    return server.getType() instanceof OSCloudType;
  }

  @Override
  public ServersTreeStructure createTreeStructure(Project project, ServersTreeNodeSelector nodeSelector) {
    return new OS3TreeStructure(project, this, nodeSelector);
  }
}
