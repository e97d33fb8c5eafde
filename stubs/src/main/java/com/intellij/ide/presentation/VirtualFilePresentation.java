// Stand-in for the host's file icons: none.
package com.intellij.ide.presentation;

import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.Icon;

public class VirtualFilePresentation {
  public static Icon getIcon(VirtualFile file) {
    return null;
  }
}
