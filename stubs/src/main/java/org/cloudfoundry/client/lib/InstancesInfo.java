// Stand-in for the Cloud Foundry Java client's instances info (its pre-1.0 API): an application's instances.
package org.cloudfoundry.client.lib;

import java.util.ArrayList;
import java.util.List;

public class InstancesInfo {
  private List<InstanceInfo> instances = new ArrayList<>();

  public List<InstanceInfo> getInstances() {
    return instances;
  }
}
