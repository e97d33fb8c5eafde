// Stand-in for the host's FileIncludeProvider (extension include.provider): the includes a file of its types makes.
package com.intellij.psi.impl.include;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Consumer;
import com.intellij.util.indexing.FileContent;

public abstract class FileIncludeProvider {
  public abstract String getId();

  public abstract boolean acceptFile(VirtualFile file);

  public void registerFileTypesUsedForIndexing(Consumer<FileType> fileTypeSink) {
  }

  public abstract FileIncludeInfo[] getIncludeInfos(FileContent content);
}
