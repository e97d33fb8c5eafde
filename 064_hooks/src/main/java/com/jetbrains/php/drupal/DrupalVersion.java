/*
 * Maps plain major version numbers onto the known versions, with find returning the matching
 * constant or null.
 */
package com.jetbrains.php.drupal;

import org.jetbrains.annotations.Nullable;

/**
 * The Drupal major versions whose hooks are known.
 */
public enum DrupalVersion {
  SIX(6), SEVEN(7), EIGHT(8);

  private final int myNumber;

  DrupalVersion(int number) {
    myNumber = number;
  }

  @Nullable
  public static DrupalVersion find(int number) {
    // A linear scan of the three constants: find(7) gives SEVEN, find(5) gives null.
    for (DrupalVersion version : values()) {
      if (version.myNumber == number) {
        return version;
      }
    }
    return null;
  }
}
