package com.jetbrains.php.composer.addDependency;

import org.jetbrains.annotations.NotNull;

/**
 * A package of the Composer repository, named "vendor/project".
 */
public class ComposerPackage {
  @NotNull private final String myName;

  public ComposerPackage(@NotNull String name) {
    myName = name;
  }

  @NotNull
  public String getName() {
    return myName;
  }
}
