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
}
