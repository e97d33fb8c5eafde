// Stand-in for the host's group of modules in the project view: its path of group names.
package com.intellij.ide.projectView.impl;

public class ModuleGroup {
  private final String[] myGroupPath;

  public ModuleGroup(String[] groupPath) {
    myGroupPath = groupPath;
  }

  public String[] getGroupPath() {
    return myGroupPath;
  }
}
