// Stand-in for the Java EE plug-in's transport target manager: the live list of targets.
package com.intellij.javaee.transport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class TransportHostTargetManager<T extends TransportHostTargetManaged> {
  private final List<T> myHostTargets = new ArrayList<>();

  public Collection<T> getHostTargets() {
    return myHostTargets;
  }

  protected abstract T doCreateHostTarget();
}
