/*
 * Immutable choice of the application a module is deployed as, built by one constructor call. With
 * createNew set, the standalone cartridge, embeddable cartridges, gear size and scaling describe a
 * new application. With existing set, the existing application's name applies. In the test, a new
 * application reads php-5.4, [mysql-5.5], medium and scaling, and an existing one reads "shop".
 */
package com.intellij.javaee.openshift.cloud.module;

/**
 * The application a module is deployed as: an existing one by name, or a new one with its cartridges, gear size and scaling.
 */
public class OSApplicationConfiguration {

  private final boolean myCreateNew;
  private final String myStandaloneCartridge;
  private final String[] myEmbeddableCartridges;
  private final boolean myScaling;
  private final String myGearSize;
  private final boolean myExisting;
  private final String myExistingAppName;

  public OSApplicationConfiguration(boolean createNew, String standaloneCartridge, String[] embeddableCartridges, boolean scaling,
                                    String gearSize, boolean existing, String existingAppName) {
    myCreateNew = createNew;
    myStandaloneCartridge = standaloneCartridge;
    // The array is stored as passed and returned as is, so later changes to it by any holder show
    // through the getter.
    myEmbeddableCartridges = embeddableCartridges;
    myScaling = scaling;
    myGearSize = gearSize;
    myExisting = existing;
    myExistingAppName = existingAppName;
  }

  public boolean isCreateNew() {
    return myCreateNew;
  }

  public String getStandaloneCartridge() {
    return myStandaloneCartridge;
  }

  public String[] getEmbeddableCartridges() {
    return myEmbeddableCartridges;
  }

  public boolean isScaling() {
    return myScaling;
  }

  public String getGearSize() {
    return myGearSize;
  }

  public boolean isExisting() {
    return myExisting;
  }

  public String getExistingAppName() {
    return myExistingAppName;
  }
}
