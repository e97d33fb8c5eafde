package com.intellij.javaee.cloudfoundry.agent.service;

import com.intellij.javaee.oss.cloud.agent.CloudListWrapper;

/**
 * A service of the account: its name, and the tier, type, vendor and version it was created with.
 */
public interface CFServiceWrapper extends CloudListWrapper.ItemWrapper {
  String getTier();

  String getType();

  String getVendor();

  String getVersion();
}
