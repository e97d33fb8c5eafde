// Stand-in for the host's FilePathRelativeToProjectRootMacro macro: its name, as written between $ signs.
package com.intellij.ide.macro;

public class FilePathRelativeToProjectRootMacro {
  public String getName() {
    return "FilePathRelativeToProjectRoot";
  }
}
