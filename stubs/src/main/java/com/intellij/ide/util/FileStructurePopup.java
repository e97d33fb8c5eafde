// Stand-in for the host's file structure popup: the name under which a tree action's state is stored.
package com.intellij.ide.util;

public final class FileStructurePopup {
  private FileStructurePopup() {
  }

  public static String getPropertyName(String propertyName) {
    return "FileStructurePopup.TreeActionState." + propertyName;
  }
}
