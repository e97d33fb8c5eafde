// Stand-in for the host's save dialog settings: its title, as given.
package com.intellij.openapi.fileChooser;

public class FileSaverDescriptor {
  private final String myTitle;

  public FileSaverDescriptor(String title, String description, String... extensions) {
    myTitle = title;
  }

  public String getTitle() {
    return myTitle;
  }
}
