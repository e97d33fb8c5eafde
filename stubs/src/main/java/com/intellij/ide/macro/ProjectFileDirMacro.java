// Stand-in for the host's ProjectFileDirMacro macro: its name, as written between $ signs.
package com.intellij.ide.macro;

public class ProjectFileDirMacro {
  public String getName() {
    return "ProjectFileDir";
  }
}
