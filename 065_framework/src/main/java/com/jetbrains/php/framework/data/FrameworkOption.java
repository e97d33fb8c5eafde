/*
 * Holds one command option and maps it to and from an XML "option" element. Help text is written
 * and read through the command class's shared help helpers. writeToElement and readFromElement are
 * the pair used when descriptions are saved and loaded, and equality compares all four fields.
 */
package com.jetbrains.php.framework.data;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An option of a command: its name ("--xml"), shortcut ("-x"), help and whether it takes a value.
 */
public class FrameworkOption {
  @NonNls private static final String OPTION = "option";
  private final String myName;
  private final String myShortcut;
  private final String myHelp;
  private final boolean myValueAccepted;

  public FrameworkOption(@NotNull String name, @Nullable String shortcut, @Nullable String help, boolean valueAccepted) {
    myName = name;
    myShortcut = shortcut;
    myHelp = help;
    myValueAccepted = valueAccepted;
  }

  public String getName() {
    return myName;
  }

  @Nullable
  public String getShortcut() {
    return myShortcut;
  }

  @Nullable
  public String getHelp() {
    return myHelp;
  }

  public boolean isValueAccepted() {
    return myValueAccepted;
  }

  Element writeToElement() {
    // Only the name is always written. A null shortcut or a false valueAccepted leaves its
    // attribute out, which readFromElement reads back as null and false.
    Element element = new Element(OPTION).setAttribute("name", myName);
    if (myShortcut != null) element.setAttribute("shortcut", myShortcut);
    if (myValueAccepted) element.setAttribute("valueAccepted", "true");
    FrameworkCommand.writeHelp(element, myHelp);
    return element;
  }

  static FrameworkOption readFromElement(Element element) {
    // Any valueAccepted text other than exactly "true" (for example "True" or "yes") gives false.
    return new FrameworkOption(element.getAttributeValue("name"), element.getAttributeValue("shortcut"), FrameworkCommand.readHelp(element),
                               "true".equals(element.getAttributeValue("valueAccepted")));
  }

  static String elementName() {
    return OPTION;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof FrameworkOption)) return false;
    FrameworkOption option = (FrameworkOption)o;
    return myName.equals(option.myName) && myValueAccepted == option.myValueAccepted && java.util.Objects.equals(myShortcut, option.myShortcut)
           && java.util.Objects.equals(myHelp, option.myHelp);
  }

  @Override
  public int hashCode() {
    // Hashing on the name alone stays consistent with equals, since equal options always share a
    // name.
    return myName.hashCode();
  }
}
