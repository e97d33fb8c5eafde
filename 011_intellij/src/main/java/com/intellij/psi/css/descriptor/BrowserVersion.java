/*
 * Pairs a browser with a version string. The nested enum loads each browser's icon by its
 * lower-cased constant name.
 */
package com.intellij.psi.css.descriptor;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;
import java.util.Locale;

/** A browser and the version from which it supports an element. */
public class BrowserVersion {
  public static final BrowserVersion[] EMPTY_ARRAY = new BrowserVersion[0];

  private final Browser myBrowser;
  private final String myVersion;

  public BrowserVersion(Browser browser, String version) {
    myBrowser = browser;
    myVersion = version;
  }

  public Browser getBrowser() {
    return myBrowser;
  }

  public String getVersion() {
    return myVersion;
  }

  public enum Browser {
    IE, FIREFOX, CHROME, SAFARI, OPERA;

    public Icon getIcon() {
      // Locale.ENGLISH keeps the lower-casing independent of the default locale, so FIREFOX always
      // loads /css/browsers/firefox.png relative to this class.
      return IconLoader.getIcon("/css/browsers/" + name().toLowerCase(Locale.ENGLISH) + ".png", BrowserVersion.class);
    }
  }
}
