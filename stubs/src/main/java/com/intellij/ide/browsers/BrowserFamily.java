// Stand-in for the host's browser families: their names and the command that starts each.
package com.intellij.ide.browsers;

public enum BrowserFamily {
  CHROME("Chrome", "google-chrome"), FIREFOX("Firefox", "firefox"), SAFARI("Safari", "safari"), OPERA("Opera", "opera"),
  EXPLORER("Internet Explorer", "iexplore");

  private final String myName;
  private final String myExecutionPath;

  BrowserFamily(String name, String executionPath) {
    myName = name;
    myExecutionPath = executionPath;
  }

  public String getName() {
    return myName;
  }

  /**
   * Here each family has one fixed command for every system, whereas the host's path depends on
   * the operating system.
   */
  public String getExecutionPath() {
    return myExecutionPath;
  }

  public javax.swing.Icon getIcon() {
    switch (this) {
      case CHROME: return com.intellij.icons.AllIcons.Xml.Browsers.Chrome16;
      case FIREFOX: return com.intellij.icons.AllIcons.Xml.Browsers.Firefox16;
      case SAFARI: return com.intellij.icons.AllIcons.Xml.Browsers.Safari16;
      case OPERA: return com.intellij.icons.AllIcons.Xml.Browsers.Opera16;
      default: return com.intellij.icons.AllIcons.Xml.Browsers.Explorer16;
    }
  }
}
