package com.intellij.javaee.cloudfoundry.agent.service;

/**
 * The services of the account, which applications can be bound to.
 */
public interface CFAppServicesDomain {
  CFServiceWrapper[] getAvailableServices();
}
