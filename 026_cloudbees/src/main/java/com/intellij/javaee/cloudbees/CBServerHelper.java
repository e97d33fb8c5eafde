package com.intellij.javaee.cloudbees;

import com.intellij.javaee.appServerIntegrations.ApplicationServerHelper;
import com.intellij.javaee.appServerIntegrations.ApplicationServerInfo;
import com.intellij.javaee.appServerIntegrations.ApplicationServerPersistentData;
import com.intellij.javaee.appServerIntegrations.ApplicationServerPersistentDataEditor;

import java.io.File;

/**
 * A CloudBees account as a configured server: no server jars (the client library is the integration's), its settings
 * page and settings.
 */
public class CBServerHelper implements ApplicationServerHelper {
  public ApplicationServerInfo getApplicationServerInfo(ApplicationServerPersistentData persistentData) {
    return new ApplicationServerInfo(new File[0], CBIntegration.getInstance().getName());
  }

  public ApplicationServerPersistentDataEditor createConfigurable() {
    return new CBPersistentDataEditor();
  }

  public ApplicationServerPersistentData createPersistentDataEmptyInstance() {
    return new CBPersistentData();
  }
}
