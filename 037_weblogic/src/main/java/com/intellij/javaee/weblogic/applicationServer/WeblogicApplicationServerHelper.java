package com.intellij.javaee.weblogic.applicationServer;

import com.intellij.javaee.appServerIntegrations.ApplicationServerPersistentData;
import com.intellij.javaee.appServerIntegrations.ApplicationServerPersistentDataEditor;
import com.intellij.javaee.oss.server.JavaeeServerHelper;
import com.intellij.javaee.weblogic.appServerIntegration.WeblogicIntegration;

/**
 * A configured WebLogic server: a BEA home with the chosen release, edited on its own settings page.
 */
public class WeblogicApplicationServerHelper extends JavaeeServerHelper {
  public WeblogicApplicationServerHelper() {
    super(WeblogicIntegration.getInstance());
  }

  public ApplicationServerPersistentData createPersistentDataEmptyInstance() {
    return new WeblogicPersistentData();
  }

  public ApplicationServerPersistentDataEditor createConfigurable() {
    return new WeblogicApplicationServerPersistentDataEditor();
  }
}
