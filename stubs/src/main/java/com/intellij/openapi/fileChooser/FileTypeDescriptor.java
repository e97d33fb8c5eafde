// Stand-in for the host's chooser settings of one file of given extensions: a titled single-file descriptor.
package com.intellij.openapi.fileChooser;

public class FileTypeDescriptor extends FileChooserDescriptor {
  public FileTypeDescriptor(String title, String... extensions) {
    super(true, false, false, true, false, false);
    setTitle(title);
  }
}
