/*
 * Holds one argument of a Symfony Console command as read from its listing. Only the name and the
 * default value are carried into the standardized command; the description is not.
 */
package com.jetbrains.php.framework.generators.symfonycomponent;

/**
 * An argument of a Symfony Console command.
 */
public class SymfonyComponentParameter {
  private String myName;
  private String myDescription;
  private String myDefaultValue;

  public String getName() {
    return myName;
  }

  public void setName(String name) {
    myName = name;
  }

  public String getDescription() {
    return myDescription;
  }

  public void setDescription(String description) {
    myDescription = description;
  }

  /** Null for a required argument. */
  public String getDefaultValue() {
    return myDefaultValue;
  }

  public void setDefaultValue(String defaultValue) {
    myDefaultValue = defaultValue;
  }
}
