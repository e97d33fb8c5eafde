/*
 * Extension-point base for browser-specific helpers that make sure the browser extension is
 * installed, supply launch arguments and check reported versions. The static lookups return the
 * first registered connector that accepts a qualifier, or map a browser family to a qualifier
 * first.
 */
package com.jetbrains.browserConnection;

import com.intellij.ide.browsers.WebBrowser;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.util.ArrayUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BrowserConnector {
  static final ExtensionPointName<BrowserConnector> EP_NAME = ExtensionPointName.create("com.jetbrains.browserConnector");

  public abstract boolean canHandle(@NotNull BrowserQualifier browserQualifier);

  @NotNull
  public abstract ActionCallback ensureExtensionInstalled(@NotNull WebBrowser browser, @Nullable Project project);

  public String[] getLaunchParameters() {
    return ArrayUtil.EMPTY_STRING_ARRAY;
  }

  public abstract void checkVersion(@NotNull WebBrowser browser, @Nullable String version, @Nullable Project project);

  @Nullable
  static BrowserConnector get(@NotNull BrowserQualifier browserQualifier) {
    // Registration order decides: the first connector whose canHandle accepts the qualifier wins,
    // and null means none does.
    for (BrowserConnector connector : BrowserConnector.EP_NAME.getExtensions()) {
      if (connector.canHandle(browserQualifier)) {
        return connector;
      }
    }
    return null;
  }

  @Nullable
  static BrowserConnector get(@NotNull WebBrowser browser) {
    // Chrome and Opera share the CHROME connector; any other family gets null.
    switch (browser.getFamily()) {
      case CHROME:
      case OPERA:
        return get(BrowserQualifier.CHROME);
      case FIREFOX:
        return get(BrowserQualifier.FIREFOX);
      default:
        return null;
    }
  }
}
