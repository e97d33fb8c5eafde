// Stand-in for the Cloud Foundry Java client's application (its pre-1.0 API): the application as the cloud controller lists it.
package org.cloudfoundry.client.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain holder: a new application starts STOPPED with one instance and none running, and only
 * services, not uris, is made non-null.
 */
public class CloudApplication {
  public enum AppState {UPDATING, STARTED, STOPPED}

  public enum DebugMode {run, suspend}

  private String name;
  private String framework;
  private AppState state;
  private DebugMode debug;
  private int instances = 1;
  private int runningInstances;
  private int memory;
  private List<String> uris = new ArrayList<>();
  private List<String> services = new ArrayList<>();

  public CloudApplication(String name, String framework, int memory, List<String> uris, List<String> services) {
    this.name = name;
    this.framework = framework;
    this.memory = memory;
    this.uris = uris;
    this.services = services == null ? new ArrayList<>() : services;
    this.state = AppState.STOPPED;
  }

  public String getName() {
    return name;
  }

  public AppState getState() {
    return state;
  }

  public void setState(AppState state) {
    this.state = state;
  }

  public void setDebug(DebugMode debug) {
    this.debug = debug;
  }

  public int getInstances() {
    return instances;
  }

  public void setInstances(int instances) {
    this.instances = instances;
  }

  public int getRunningInstances() {
    return runningInstances;
  }

  public int getMemory() {
    return memory;
  }

  public void setMemory(int memory) {
    this.memory = memory;
  }

  public List<String> getServices() {
    return services;
  }

  public void setServices(List<String> services) {
    this.services = services;
  }
}
