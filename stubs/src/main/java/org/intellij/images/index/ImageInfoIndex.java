// Stand-in for the images plug-in's image size index: it holds nothing, so callers read the image itself.
package org.intellij.images.index;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.indexing.FileBasedIndex;

public class ImageInfoIndex {
  private ImageInfoIndex() {
  }

  public static void processValues(VirtualFile file, FileBasedIndex.ValueProcessor<ImageInfo> processor, Project project) {
  }

  public static class ImageInfo {
    public int width;
    public int height;
    public int bpp;
  }
}
