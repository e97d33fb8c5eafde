// Stand-in for the host's browser URL provider: the failure it reports.
package com.intellij.ide.browsers;

public abstract class WebBrowserUrlProvider {
  public static class BrowserException extends Exception {
    public BrowserException(String message) {
      super(message);
    }
  }
}
