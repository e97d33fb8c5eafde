/*
 * Holds the names of the bound services as an XML bean under the "app-services" tag. The copying
 * constructor and the setter both copy the given list into a new ArrayList, and a null list
 * becomes an empty one, so the getter never returns null.
 */
package com.intellij.javaee.cloudfoundry.agent.service;

import com.intellij.util.xmlb.annotations.Tag;

import java.util.ArrayList;
import java.util.List;

@Tag("app-services")
public class CFAppServicesImpl implements CFAppServices {
  private List<String> myServiceNames = new ArrayList<String>();

  public CFAppServicesImpl() {
  }

  public CFAppServicesImpl(CFAppServices services) {
    setServiceNames(services.getServiceNames());
  }

  public List<String> getServiceNames() {
    return myServiceNames;
  }

  public void setServiceNames(List<String> serviceNames) {
    // Copying keeps later changes to the caller's list out of this bean.
    myServiceNames = serviceNames == null ? new ArrayList<String>() : new ArrayList<String>(serviceNames);
  }
}
