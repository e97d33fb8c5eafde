// Stand-in for the host's settings of a browser opened with a run: the browser, the URL and whether to open it.
package com.intellij.ide.browsers;

public class StartBrowserSettings {
  private boolean mySelected;
  private String myUrl;
  private WebBrowser myBrowser;
  private boolean myStartJavaScriptDebugger;

  public boolean isSelected() {
    return mySelected;
  }

  public void setSelected(boolean selected) {
    mySelected = selected;
  }

  public String getUrl() {
    return myUrl;
  }

  public void setUrl(String url) {
    myUrl = url;
  }

  public WebBrowser getBrowser() {
    return myBrowser;
  }

  public void setBrowser(WebBrowser browser) {
    myBrowser = browser;
  }

  public boolean isStartJavaScriptDebugger() {
    return myStartJavaScriptDebugger;
  }

  public void setStartJavaScriptDebugger(boolean startJavaScriptDebugger) {
    myStartJavaScriptDebugger = startJavaScriptDebugger;
  }
}
