package com.intellij.javaee.appServerIntegrations;

public interface ApplicationServerHelper {
  ApplicationServerInfo getApplicationServerInfo(ApplicationServerPersistentData persistentData) throws CantFindApplicationServerJarsException;

  /** The settings page of a configured server of the integration; none by default. */
  default ApplicationServerPersistentDataEditor createConfigurable() {
    return null;
  }

  /** New settings of a configured server of the integration; none by default. */
  default ApplicationServerPersistentData createPersistentDataEmptyInstance() {
    return null;
  }
}
