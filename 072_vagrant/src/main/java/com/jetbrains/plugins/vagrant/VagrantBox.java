package com.jetbrains.plugins.vagrant;

/**
 * A box of "vagrant box list": its name and provider.
 */
public class VagrantBox extends VagrantItem {
  public VagrantBox(String line) {
    super(line);
  }
}
