/*
 * Factory that hands the platform this server type's info, settings editor and empty settings
 * object, tying CFPersistentDataEditor to CFPersistentData.
 */
package com.intellij.javaee.cloudfoundry;

import com.intellij.javaee.appServerIntegrations.ApplicationServerHelper;
import com.intellij.javaee.appServerIntegrations.ApplicationServerInfo;
import com.intellij.javaee.appServerIntegrations.ApplicationServerPersistentData;
import com.intellij.javaee.appServerIntegrations.ApplicationServerPersistentDataEditor;
import com.intellij.javaee.appServerIntegrations.CantFindApplicationServerJarsException;

import java.io.File;

public class CFServerHelper implements ApplicationServerHelper {

  public ApplicationServerInfo getApplicationServerInfo(ApplicationServerPersistentData persistentData) throws CantFindApplicationServerJarsException {
    // Reports no local jar files, only the integration's name, so no jars are looked up on disk
    // here.
    return new ApplicationServerInfo(new File[0], CFIntegration.getInstance().getName());
  }

  public ApplicationServerPersistentDataEditor createConfigurable() {
    return new CFPersistentDataEditor();
  }

  public ApplicationServerPersistentData createPersistentDataEmptyInstance() {
    return new CFPersistentData();
  }
}
