/*
 * Models a server home identified by a registry.xml file inside it. getInstance keeps one instance
 * per home path in a static map. Only homes whose registry file exists are cached, so failing
 * homes are checked again on every call. Versions come from WeblogicVersionConfig on each query,
 * and isValid and getVersionByName both go through getVersions.
 */
package com.intellij.javaee.weblogic.beaInstallation;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

public class BeaInstallation {
  @NonNls private static final String REGISTRY_XML = "registry.xml";
  /**
   * Plain HashMap keyed by the exact home string; entries are only added, never removed.
   */
  private static Map<String, BeaInstallation> ourInstances = new HashMap<String, BeaInstallation>();

  private final String myHome;
  private final File myRegistry;

  @Nullable
  public static BeaInstallation getInstance(String home) {
    BeaInstallation result = ourInstances.get(home);
    if (result != null) {
      return result;
    }
    BeaInstallation instance = new BeaInstallation(home);

    // A home without a registry is not cached, so a later call succeeds once the file appears.
    if (!instance.isRegistryExist()) {
      return null;
    }

    result = instance;

    ourInstances.put(home, result);
    return result;
  }

  private BeaInstallation(String home) {
    myHome = home;
    myRegistry = new File(home, REGISTRY_XML);
  }

  public String getHome() {
    return myHome;
  }

  public File getRegistry() {
    return myRegistry;
  }

  public boolean isRegistryExist() {
    // isFile is false both for a missing path and for a directory.
    return getRegistry().isFile();
  }

  public BeaVersion[] getVersions() {
    BeaVersion[] result = WeblogicVersionConfig.getVersions(this);
    // A null result becomes an empty array so callers can iterate and check length directly.
    return result == null ? BeaVersion.EMPTY_ARRAY : result;
  }

  public boolean isValid() {
    return getVersions().length > 0;
  }

  @Nullable
  public BeaVersion getVersionByName(String versionName) {
    for (BeaVersion version : getVersions()) {
      // versionName must be non-null because equals is called on it.
      if (versionName.equals(version.getName())) {
        return version;
      }
    }
    return null;
  }
}
