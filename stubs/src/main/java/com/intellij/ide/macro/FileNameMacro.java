// Stand-in for the host's FileNameMacro macro: its name, as written between $ signs.
package com.intellij.ide.macro;

public class FileNameMacro {
  public String getName() {
    return "FileName";
  }
}
