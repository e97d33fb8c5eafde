/*
 * Holds one option of a Symfony Console command as read from its listing, filled through setters.
 * standardize turns it into the tool's option type.
 */
package com.jetbrains.php.framework.generators.symfonycomponent;

import com.jetbrains.php.framework.data.FrameworkOption;

/**
 * An option of a Symfony Console command.
 */
public class SymfonyComponentOption {
  private String myName;
  private String myShortcut;
  private String myDescription;
  private boolean myValueAccepted;

  public String getName() {
    return myName;
  }

  public void setName(String name) {
    myName = name;
  }

  public String getShortcut() {
    return myShortcut;
  }

  public void setShortcut(String shortcut) {
    myShortcut = shortcut;
  }

  public String getDescription() {
    return myDescription;
  }

  public void setDescription(String description) {
    myDescription = description;
  }

  public void setValueAccepted(boolean valueAccepted) {
    myValueAccepted = valueAccepted;
  }

  FrameworkOption standardize() {
    // The description becomes the option's help. An unset shortcut or description stays null, and
    // valueAccepted defaults to false.
    return new FrameworkOption(myName, myShortcut, myDescription, myValueAccepted);
  }
}
