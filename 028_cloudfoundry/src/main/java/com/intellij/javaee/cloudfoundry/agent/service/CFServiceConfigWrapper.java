package com.intellij.javaee.cloudfoundry.agent.service;

/**
 * A kind of service the cloud offers: vendor, type, version, description and its tiers.
 */
public interface CFServiceConfigWrapper {
  String getVendor();

  String getType();

  String getVersion();

  String getDescription();

  CFServiceTierWrapper[] getTiers();
}
