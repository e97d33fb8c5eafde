// Stand-in for the host build system's library root: a URL.
package org.jetbrains.jps.model.library;

public class JpsLibraryRoot {
  private final String myUrl;

  public JpsLibraryRoot(String url) {
    myUrl = url;
  }

  public String getUrl() {
    return myUrl;
  }
}
