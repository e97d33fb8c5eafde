/*
 * Wraps a BeaInstallation that may be null. Callers get false, an empty array or null instead of
 * checking for a missing installation themselves.
 */
package com.intellij.javaee.weblogic.beaInstallation;

import org.jetbrains.annotations.Nullable;

public class WeblogicInstallationWrapper {
  private final BeaInstallation myInstallation;

  public WeblogicInstallationWrapper(String home) {
    // Null when the home has no registry.xml file.
    myInstallation = BeaInstallation.getInstance(home);
  }

  public boolean isValid() {
    return myInstallation != null && myInstallation.isValid();
  }

  public BeaVersion[] getVersions() {
    return myInstallation == null ? BeaVersion.EMPTY_ARRAY : myInstallation.getVersions();
  }

  @Nullable
  public BeaVersion getVersionByName(String versionName) {
    return myInstallation == null ? null : myInstallation.getVersionByName(versionName);
  }
}
