// Stand-in for the host's FileNameWithoutExtension macro: its name, as written between $ signs.
package com.intellij.ide.macro;

public class FileNameWithoutExtension {
  public String getName() {
    return "FileNameWithoutExtension";
  }
}
