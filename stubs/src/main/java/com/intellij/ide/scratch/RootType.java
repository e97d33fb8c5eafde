// Stand-in for the host's roots of scratch-like files: the stand-in has none, so no file lies under one.
package com.intellij.ide.scratch;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public abstract class RootType {
  public static RootType forFile(VirtualFile file) {
    return null;
  }

  /** The language the root gives its file; null keeps the file's own. */
  public Language substituteLanguage(Project project, VirtualFile file) {
    return null;
  }
}
