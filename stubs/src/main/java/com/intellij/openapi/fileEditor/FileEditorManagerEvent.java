// Stand-in for the host's event of the selected editor tab changing: plain, the stand-in's manager sends none, so no new file is known.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.vfs.VirtualFile;

public class FileEditorManagerEvent {
  public VirtualFile getNewFile() {
    return null;
  }
}
