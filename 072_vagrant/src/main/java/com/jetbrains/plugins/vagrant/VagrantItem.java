package com.jetbrains.plugins.vagrant;

/**
 * One line of a vagrant list: "name (type, ...)", as "precise64 (virtualbox, 0)" from box list or
 * "vagrant-share (1.1.9, system)" from plugin list. The type is the first word in the brackets.
 */
public abstract class VagrantItem {
  private final String myName;
  private final String myType;

  protected VagrantItem(String line) {
    String text = line.trim();
    int open = text.indexOf(" (");
    myName = open < 0 ? text : text.substring(0, open);
    myType = open < 0 ? "" : text.substring(open + 2).replaceAll("[,)].*", "").trim();
  }

  public String getName() {
    return myName;
  }

  public String getType() {
    return myType;
  }
}
