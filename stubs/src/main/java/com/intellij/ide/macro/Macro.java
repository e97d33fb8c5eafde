// Stand-in for the host's macro: a name written between $ signs and the text it stands for in a data context.
package com.intellij.ide.macro;

import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.vfs.VirtualFile;

public abstract class Macro {
  public abstract String getName();

  /** The text, or null where the context lacks what the macro needs. */
  public abstract String expand(DataContext dataContext) throws ExecutionCancelledException;

  /** The file of the context, or null. */
  static VirtualFile getVirtualFile(DataContext dataContext) {
    return CommonDataKeys.VIRTUAL_FILE.getData(dataContext);
  }

  public static class ExecutionCancelledException extends Exception {
  }
}
