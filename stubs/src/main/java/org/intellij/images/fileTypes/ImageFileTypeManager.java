// Stand-in for the images plug-in's image file type.
package org.intellij.images.fileTypes;

import com.intellij.openapi.fileTypes.FileType;

/**
 * One shared instance; a fixed binary type named Images.
 */
public class ImageFileTypeManager {
  private static final ImageFileTypeManager ourInstance = new ImageFileTypeManager();
  private static final FileType IMAGE = new FileType() {
    @Override
    public String getName() {
      return "Images";
    }

    @Override
    public boolean isBinary() {
      return true;
    }
  };

  public static ImageFileTypeManager getInstance() {
    return ourInstance;
  }

  public FileType getImageFileType() {
    return IMAGE;
  }
}
