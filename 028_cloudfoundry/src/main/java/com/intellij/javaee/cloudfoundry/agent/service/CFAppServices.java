package com.intellij.javaee.cloudfoundry.agent.service;

import java.util.List;

/**
 * The names of the services bound to an application.
 */
public interface CFAppServices {
  List<String> getServiceNames();

  void setServiceNames(List<String> serviceNames);
}
