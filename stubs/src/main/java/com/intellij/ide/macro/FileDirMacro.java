// Stand-in for the host's FileDirMacro macro: its name, as written between $ signs.
package com.intellij.ide.macro;

public class FileDirMacro {
  public String getName() {
    return "FileDir";
  }
}
