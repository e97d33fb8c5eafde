// Stand-in for the host's FileNameWithoutExtension macro: its name, as written between $ signs, and the name of the context's file without its extension.
package com.intellij.ide.macro;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.vfs.VirtualFile;

public class FileNameWithoutExtension extends Macro {
  @Override
  public String getName() {
    return "FileNameWithoutExtension";
  }

  @Override
  public String expand(DataContext dataContext) {
    VirtualFile file = getVirtualFile(dataContext);
    return file == null ? null : file.getNameWithoutExtension();
  }
}
