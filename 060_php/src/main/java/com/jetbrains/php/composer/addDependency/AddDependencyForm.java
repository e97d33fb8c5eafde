package com.jetbrains.php.composer.addDependency;

/**
 * The form that picks a package and version to add. A dependency added without a chosen version is shown with
 * DEFAULT_VERSION, composer's constraint for any version.
 */
public class AddDependencyForm {
  public static final String DEFAULT_VERSION = "*";
}
