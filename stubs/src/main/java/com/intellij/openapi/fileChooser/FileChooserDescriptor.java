// Stand-in for the host's file chooser settings: the flags it was made with; its validation hook passes.
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.vfs.VirtualFile;

/**
 * Stores the six flags, title and roots; description, hidden-file and ignored-file settings are
 * dropped, which the platform's descriptor keeps.
 */
public class FileChooserDescriptor {
  private final boolean[] myFlags;

  public FileChooserDescriptor(boolean chooseFiles, boolean chooseFolders, boolean chooseJars, boolean chooseJarsAsFiles,
                               boolean chooseJarContents, boolean chooseMultiple) {
    myFlags = new boolean[]{chooseFiles, chooseFolders, chooseJars, chooseJarsAsFiles, chooseJarContents, chooseMultiple};
  }

  public void validateSelectedFiles(VirtualFile[] files) throws Exception {
  }

  public void setHideIgnored(boolean hideIgnored) {
  }

  public FileChooserDescriptor withTitle(String title) {
    setTitle(title);
    return this;
  }

  public FileChooserDescriptor withShowHiddenFiles(boolean showHiddenFiles) {
    return this;
  }

  private String myTitle;
  private VirtualFile[] myRoots = VirtualFile.EMPTY_ARRAY;

  public void setDescription(String description) {
  }

  public void setTitle(String title) {
    myTitle = title;
  }

  public String getTitle() {
    return myTitle;
  }

  public void setRoots(VirtualFile... roots) {
    myRoots = roots;
  }

  public boolean isFileVisible(VirtualFile file, boolean showHiddenFiles) {
    return showHiddenFiles || file.getName() == null || !file.getName().startsWith(".");
  }
}
