// Stand-in for the host's editor splitters: the stand-in's tabs are no composites, so none is found.
package com.intellij.openapi.fileEditor.impl;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.Collections;
import java.util.List;

public class EditorsSplitters {
  public List<EditorWithProviderComposite> findEditorComposites(VirtualFile file) {
    return Collections.emptyList();
  }
}
