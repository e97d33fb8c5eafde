// Stand-in for the host's configured browser: an id, name, family, path and specific settings.
package com.intellij.ide.browsers;

import java.util.UUID;

/**
 * A final class filled by its constructor here, unlike the host's abstract WebBrowser.
 */
public final class WebBrowser {
  private final UUID myId;
  private final String myName;
  private final BrowserFamily myFamily;
  String myPath;
  BrowserSpecificSettings mySpecificSettings;

  public WebBrowser(UUID id, String name, BrowserFamily family, String path, BrowserSpecificSettings specificSettings) {
    myId = id;
    myName = name;
    myFamily = family;
    myPath = path;
    mySpecificSettings = specificSettings;
  }

  public UUID getId() {
    return myId;
  }

  public String getName() {
    return myName;
  }

  public BrowserFamily getFamily() {
    return myFamily;
  }

  public String getPath() {
    return myPath;
  }

  public BrowserSpecificSettings getSpecificSettings() {
    return mySpecificSettings;
  }
}
