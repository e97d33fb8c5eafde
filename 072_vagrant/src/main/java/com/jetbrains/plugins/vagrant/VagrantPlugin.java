package com.jetbrains.plugins.vagrant;

/**
 * A plugin of "vagrant plugin list": its name and version.
 */
public class VagrantPlugin extends VagrantItem {
  public VagrantPlugin(String line) {
    super(line);
  }
}
