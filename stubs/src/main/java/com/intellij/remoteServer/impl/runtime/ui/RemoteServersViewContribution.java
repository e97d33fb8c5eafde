// Stand-in for the host's contribution to the servers view: the servers it shows and the tree structure it makes.
package com.intellij.remoteServer.impl.runtime.ui;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.remoteServer.configuration.RemoteServer;
import com.intellij.remoteServer.impl.runtime.ui.tree.ServersTreeNodeSelector;
import com.intellij.remoteServer.impl.runtime.ui.tree.ServersTreeStructure;

public abstract class RemoteServersViewContribution {
  public static final ExtensionPointName<RemoteServersViewContribution> EP_NAME =
    ExtensionPointName.create("com.intellij.remoteServer.viewContribution");

  public abstract boolean canContribute(RemoteServer<?> server);

  public abstract ServersTreeStructure createTreeStructure(Project project, ServersTreeNodeSelector nodeSelector);
}
