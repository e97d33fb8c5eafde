/*
 * Stores the host targets at application level in webDeployTransportHostTargets.xml under the
 * application config directory. The manager is its own state object: saving reads the targets
 * through getStateHostTargets, with the collection elements tagged "hostTargets", and loadState
 * replaces the current targets with the loaded ones through setStateHostTargets.
 */
package com.jetbrains.plugins.webDeployment.transport;

import com.intellij.javaee.transport.TransportHostTargetManager;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.components.StoragePathMacros;
import com.intellij.util.xmlb.annotations.AbstractCollection;

import java.util.ArrayList;
import java.util.Collection;

@State(
  name = "WebDeploymentTransportHostTargets",
  storages = {
    @Storage(file = StoragePathMacros.APP_CONFIG + "/webDeployTransportHostTargets.xml")
    }
)
public class WebDeploymentTransportHostTargetManager extends TransportHostTargetManager<WebDeploymentTransportHostTarget>
  implements PersistentStateComponent<WebDeploymentTransportHostTargetManager> {
  public static WebDeploymentTransportHostTargetManager getInstance() {
    return ServiceManager.getService(WebDeploymentTransportHostTargetManager.class);
  }

  @AbstractCollection(elementTag = "hostTargets")
  public Collection<WebDeploymentTransportHostTarget> getStateHostTargets() {
    // Returns a new list, so the serializer iterates a snapshot rather than the live collection.
    return new ArrayList<WebDeploymentTransportHostTarget>(getHostTargets());
  }

  public void setStateHostTargets(final Collection<WebDeploymentTransportHostTarget> hostTargets) {
    // Clears before adding, so loading replaces the targets instead of merging; this also works
    // when the argument came from getStateHostTargets on this same instance, because that list is
    // a copy.
    getHostTargets().clear();
    getHostTargets().addAll(hostTargets);
  }

  // Gives the base manager a fresh target with no target path set.
  protected WebDeploymentTransportHostTarget doCreateHostTarget() {
    return new WebDeploymentTransportHostTarget();
  }

  public WebDeploymentTransportHostTargetManager getState() {
    return this;
  }

  public void loadState(WebDeploymentTransportHostTargetManager state) {
    setStateHostTargets(state.getStateHostTargets());
  }
}
