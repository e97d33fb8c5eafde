/*
 * Holds a package name and version, both non-null, set once in the constructor and only read
 * afterwards.
 */
package com.jetbrains.php.composer;

import org.jetbrains.annotations.NotNull;

/**
 * A package that composer.lock records as installed.
 */
public class InstalledPackageData {
  @NotNull private final String myName;
  @NotNull private final String myVersion;

  public InstalledPackageData(@NotNull String name, @NotNull String version) {
    myName = name;
    myVersion = version;
  }

  @NotNull
  public String getName() {
    return myName;
  }

  @NotNull
  public String getVersion() {
    return myVersion;
  }
}
