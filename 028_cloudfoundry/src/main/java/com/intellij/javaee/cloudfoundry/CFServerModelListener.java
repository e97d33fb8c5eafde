/*
 * Notified when CFServerModel replaces its app settings range or app services domain.
 */
package com.intellij.javaee.cloudfoundry;

import java.util.EventListener;

public interface CFServerModelListener extends EventListener {
  void appSettingsRangeChanged();

  void appServicesDomainChanged();
}
