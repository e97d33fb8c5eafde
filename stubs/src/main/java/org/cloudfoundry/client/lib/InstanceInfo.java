// Stand-in for the Cloud Foundry Java client's instance info (its pre-1.0 API): where an instance takes a debugger.
package org.cloudfoundry.client.lib;

public class InstanceInfo {
  private String debugIp;
  private int debugPort;

  public String getDebugIp() {
    return debugIp;
  }

  public int getDebugPort() {
    return debugPort;
  }
}
