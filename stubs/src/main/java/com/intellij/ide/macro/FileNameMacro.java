// Stand-in for the host's FileNameMacro macro: its name, as written between $ signs, and the name of the context's file.
package com.intellij.ide.macro;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.vfs.VirtualFile;

public class FileNameMacro extends Macro {
  @Override
  public String getName() {
    return "FileName";
  }

  @Override
  public String expand(DataContext dataContext) {
    VirtualFile file = getVirtualFile(dataContext);
    return file == null ? null : file.getName();
  }
}
