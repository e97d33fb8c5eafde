// Stand-in for the host's browser list: one predefined browser per family (ids from the family's name), and the browsers added.
package com.intellij.ide.browsers;

import com.intellij.ide.browsers.firefox.FirefoxSettings;
import com.intellij.openapi.util.Condition;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class WebBrowserManager {
  /**
   * Derived here from the family's name, unlike the platform, which declares its predefined
   * Firefox id as a fixed UUID constant.
   */
  public static final UUID PREDEFINED_FIREFOX_ID = predefinedId(BrowserFamily.FIREFOX);
  private static final WebBrowserManager INSTANCE = new WebBrowserManager();
  private final List<WebBrowser> myBrowsers = new CopyOnWriteArrayList<>();

  private WebBrowserManager() {
    for (BrowserFamily family : BrowserFamily.values()) {
      myBrowsers.add(new WebBrowser(predefinedId(family), family.getName(), family, family.getExecutionPath(),
                                    family == BrowserFamily.FIREFOX ? new FirefoxSettings() : null));
    }
  }

  private static UUID predefinedId(BrowserFamily family) {
    return UUID.nameUUIDFromBytes(family.name().getBytes(StandardCharsets.UTF_8));
  }

  public static WebBrowserManager getInstance() {
    return INSTANCE;
  }

  public static boolean isYandexBrowser(WebBrowser browser) {
    return browser.getFamily() == BrowserFamily.CHROME && browser.getName().contains("Yandex");
  }

  public static boolean isDartium(WebBrowser browser) {
    return browser.getFamily() == BrowserFamily.CHROME && browser.getName().equals("Dartium");
  }

  public void addBrowser(WebBrowser browser) {
    myBrowsers.add(browser);
  }

  public WebBrowser findBrowserById(String id) {
    for (WebBrowser browser : myBrowsers) {
      if (browser.getId().toString().equals(id)) return browser;
    }
    return null;
  }

  public WebBrowser getFirstBrowser(BrowserFamily family) {
    for (WebBrowser browser : myBrowsers) {
      if (browser.getFamily() == family) return browser;
    }
    return null;
  }

  /** Every browser is active in the stand-in, so the flag changes nothing. */
  public List<WebBrowser> getBrowsers(Condition<WebBrowser> condition, boolean onlyActive) {
    List<WebBrowser> result = new ArrayList<>();
    for (WebBrowser browser : myBrowsers) {
      if (condition.value(browser)) result.add(browser);
    }
    return result;
  }

  public void setBrowserSpecificSettings(WebBrowser browser, BrowserSpecificSettings settings) {
    browser.mySpecificSettings = settings;
  }

  /**
   * This stub ignores isActive and only stores the path; the platform also sets the browser's
   * active flag.
   */
  public void setBrowserPath(WebBrowser browser, String path, boolean isActive) {
    browser.myPath = path;
  }

  /** The first active browser. */
  public WebBrowser getFirstActiveBrowser() {
    List<WebBrowser> browsers = getBrowsers(browser -> true, true);
    return browsers.isEmpty() ? null : browsers.get(0);
  }
}
