// Stand-in for the host's content root of a module: the stored root and its source folders.
package com.intellij.openapi.roots;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Source folders apply at once here, whereas IntelliJ Platform applies them on the modifiable
 * model's commit.
 */
public class ContentEntry {
  private final VirtualFile myFile;
  private final List<SourceFolder> mySourceFolders = new ArrayList<>();

  public ContentEntry(VirtualFile file) {
    myFile = file;
  }

  public VirtualFile getFile() {
    return myFile;
  }

  public SourceFolder[] getSourceFolders() {
    return mySourceFolders.toArray(new SourceFolder[0]);
  }

  public SourceFolder addSourceFolder(VirtualFile file, boolean isTestSource) {
    return addSourceFolder(file, isTestSource, "");
  }

  public SourceFolder addSourceFolder(VirtualFile file, boolean isTestSource, String packagePrefix) {
    SourceFolder folder = new SourceFolder(file, isTestSource, packagePrefix);
    mySourceFolders.add(folder);
    return folder;
  }
}
