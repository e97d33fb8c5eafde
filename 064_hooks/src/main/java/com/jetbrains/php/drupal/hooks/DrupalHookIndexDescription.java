/*
 * Pairs a hook name with one Drupal version, so a name invoked both the 6/7 way and the 8 way
 * gives distinct index keys. equals and hashCode cover both fields, so repeated matches collapse
 * into one key, and suits tells whether a key belongs to a given version.
 */
package com.jetbrains.php.drupal.hooks;

import com.jetbrains.php.drupal.DrupalVersion;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * A key of DrupalHooksIndex: a hook's name ("menu", "form_alter") and the Drupal version whose invocation API called it.
 */
public class DrupalHookIndexDescription {
  @NotNull private final String myName;
  @NotNull private final DrupalVersion myVersion;

  public DrupalHookIndexDescription(@NotNull String name, @NotNull DrupalVersion version) {
    myName = name;
    myVersion = version;
  }

  @NotNull
  public String getName() {
    return myName;
  }

  public boolean suits(DrupalVersion version) {
    return myVersion == version;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof DrupalHookIndexDescription &&
           myName.equals(((DrupalHookIndexDescription)o).myName) && myVersion == ((DrupalHookIndexDescription)o).myVersion;
  }

  @Override
  public int hashCode() {
    return Objects.hash(myName, myVersion);
  }

  @Override
  public String toString() {
    // For example, name "menu" with SEVEN prints "menu (Drupal SEVEN)", using the constant's name,
    // not its number.
    return myName + " (Drupal " + myVersion + ")";
  }
}
