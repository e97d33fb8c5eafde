package com.intellij.javaee.cloudfoundry.application.service;

import com.intellij.javaee.cloudfoundry.agent.service.CFAppServices;
import com.intellij.javaee.cloudfoundry.agent.service.CFAppServicesDomain;

/**
 * What the services editor edits: the account's services and the names of those an application is bound to.
 */
public class CFAppServicesModel {
  private CFAppServices myAppServices;
  private CFAppServicesDomain myAppServicesDomain;

  public CFAppServices getAppServices() {
    return myAppServices;
  }

  public void setAppServices(CFAppServices appServices) {
    myAppServices = appServices;
  }

  public CFAppServicesDomain getAppServicesDomain() {
    return myAppServicesDomain;
  }

  public void setAppServicesDomain(CFAppServicesDomain appServicesDomain) {
    myAppServicesDomain = appServicesDomain;
  }
}
