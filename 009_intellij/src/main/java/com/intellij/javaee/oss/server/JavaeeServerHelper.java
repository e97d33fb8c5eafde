package com.intellij.javaee.oss.server;

import com.intellij.javaee.appServerIntegrations.ApplicationServerHelper;
import com.intellij.javaee.appServerIntegrations.ApplicationServerInfo;
import com.intellij.javaee.appServerIntegrations.ApplicationServerPersistentData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A configured server of an open-source integration: named by the integration and its version, with the jars of the
 * integration's library locations (a folder gives the jars in it); its settings are JavaeePersistentData.
 */
public class JavaeeServerHelper implements ApplicationServerHelper {
  private final JavaeeIntegration myIntegration;

  public JavaeeServerHelper(JavaeeIntegration integration) {
    myIntegration = integration;
  }

  public ApplicationServerInfo getApplicationServerInfo(ApplicationServerPersistentData persistentData) {
    JavaeePersistentData data = (JavaeePersistentData)persistentData;
    List<File> locations = new ArrayList<File>();
    myIntegration.addLibraryLocations(data, locations);
    List<File> jars = new ArrayList<File>();
    for (File location : locations) {
      File[] children = location.listFiles((dir, name) -> name.endsWith(".jar"));
      if (children != null) jars.addAll(List.of(children));
      else if (location.isFile()) jars.add(location);
    }
    return new ApplicationServerInfo(jars.toArray(new File[0]), (myIntegration.getName() + " " + data.VERSION).trim());
  }

  public ApplicationServerPersistentData createPersistentDataEmptyInstance() {
    return new JavaeePersistentData();
  }
}
