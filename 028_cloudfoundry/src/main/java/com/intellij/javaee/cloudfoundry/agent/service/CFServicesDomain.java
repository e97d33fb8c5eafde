package com.intellij.javaee.cloudfoundry.agent.service;

/**
 * The kinds of service the cloud can create.
 */
public interface CFServicesDomain {
  CFServiceConfigWrapper[] getAvailableServiceConfigs();
}
