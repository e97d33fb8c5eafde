package com.intellij.firefoxConnector.configuration;

import com.intellij.ide.browsers.WebBrowser;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.jetbrains.browserConnection.BrowserConnector;
import com.jetbrains.browserConnection.BrowserQualifier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The browser connection's side of Firefox: the profile's extension is installed through FirefoxExtensionUtil, and a
 * connecting extension of another version than the current one has the profile's extension checked for an update.
 */
public class FirefoxBrowserConnector extends BrowserConnector {
  @Override
  public boolean canHandle(@NotNull BrowserQualifier browserQualifier) {
    return browserQualifier == BrowserQualifier.FIREFOX;
  }

  @NotNull
  @Override
  public ActionCallback ensureExtensionInstalled(@NotNull WebBrowser browser, @Nullable Project project) {
    return FirefoxExtensionUtil.ensureFirefoxExtensionInstalled(project);
  }

  @Override
  public void checkVersion(@NotNull WebBrowser browser, @Nullable String version, @Nullable Project project) {
    if (!FirefoxExtensionUtil.CURRENT_EXTENSION_VERSION.equals(version)) {
      FirefoxExtensionUtil.ensureFirefoxExtensionInstalled(project);
    }
  }
}
