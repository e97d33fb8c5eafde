// Stand-in for the host's browser starter of a run: opens the settings' URL in their browser when they ask for it.
package com.intellij.ide.browsers;

import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.process.ProcessHandler;

public class BrowserStarter {
  private final RunConfiguration myConfiguration;
  private final StartBrowserSettings mySettings;

  public BrowserStarter(RunConfiguration configuration, StartBrowserSettings settings, ProcessHandler handler) {
    myConfiguration = configuration;
    mySettings = settings;
  }

  public void start() {
    if (!mySettings.isSelected() || mySettings.getUrl() == null) return;
    BrowserLauncher.getInstance().browseUsingPath(mySettings.getUrl(), null, mySettings.getBrowser(), myConfiguration.getProject(), new String[0]);
  }
}
