// Stand-in for the host's module file index: the module content is not modelled, so nothing is iterated.
package com.intellij.openapi.roots;

import com.intellij.openapi.vfs.VirtualFile;

public class ModuleFileIndex {
  public boolean iterateContent(ContentIterator iterator) {
    return true;
  }

  public boolean isInTestSourceContent(VirtualFile file) {
    return false;
  }
}
