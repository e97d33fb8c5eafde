package com.intellij.javaee.openshift.agent.cloud;

/**
 * What an OpenShift 2 domain offers a new application: standalone and embeddable cartridges and gear sizes.
 */
public class OSDomainConfiguration {

  private final String[] myStandaloneCartridges;
  private final String[] myEmbeddableCartridges;
  private final String[] myGearSizes;

  public OSDomainConfiguration(String[] standaloneCartridges, String[] embeddableCartridges, String[] gearSizes) {
    myStandaloneCartridges = standaloneCartridges;
    myEmbeddableCartridges = embeddableCartridges;
    myGearSizes = gearSizes;
  }

  public String[] getStandaloneCartridges() {
    return myStandaloneCartridges;
  }

  public String[] getEmbeddableCartridges() {
    return myEmbeddableCartridges;
  }

  public String[] getGearSizes() {
    return myGearSizes;
  }
}
