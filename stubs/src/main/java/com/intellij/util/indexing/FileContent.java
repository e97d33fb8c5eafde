// Stand-in for the host's indexer input: a file and its content; members answer plainly unless an implementation overrides them.
package com.intellij.util.indexing;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public interface FileContent {
  default VirtualFile getFile() {
    return null;
  }

  default String getFileName() {
    return null;
  }

  default byte[] getContent() {
    return new byte[0];
  }

  default CharSequence getContentAsText() {
    return "";
  }

  default Project getProject() {
    return null;
  }

  /** The file's PSI, made by the PSI manager of the content's project. */
  default com.intellij.psi.PsiFile getPsiFile() {
    return getProject() == null || getFile() == null ? null : com.intellij.psi.PsiManager.getInstance(getProject()).findFile(getFile());
  }
}
