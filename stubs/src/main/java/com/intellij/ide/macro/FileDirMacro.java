// Stand-in for the host's FileDirMacro macro: its name, as written between $ signs, and the directory of the context's file.
package com.intellij.ide.macro;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFile;

public class FileDirMacro extends Macro {
  @Override
  public String getName() {
    return "FileDir";
  }

  @Override
  public String expand(DataContext dataContext) {
    VirtualFile file = getVirtualFile(dataContext);
    return file == null || file.getParent() == null ? null : FileUtil.toSystemDependentName(file.getParent().getPath());
  }
}
