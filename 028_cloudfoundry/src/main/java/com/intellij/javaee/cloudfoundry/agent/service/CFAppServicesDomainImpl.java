/*
 * Holds the list of available service wrappers as an array of CFServiceWrapperImpl, which the xmlb
 * Tag annotation names for XML binding. Every constructor copies each given wrapper into a new
 * impl object. The getters and setter expose that array directly, without copying.
 */
package com.intellij.javaee.cloudfoundry.agent.service;

import com.intellij.util.xmlb.annotations.Tag;

import java.util.List;

@Tag("app-services-domain")
public class CFAppServicesDomainImpl implements CFAppServicesDomain {
  private CFServiceWrapperImpl[] myAvailableServices;

  public CFAppServicesDomainImpl() {
    // Starts from an empty array, so the getters return null only if the setter is later given
    // null.
    init(new CFServiceWrapperImpl[0]);
  }

  public CFAppServicesDomainImpl(final List<CFServiceWrapper> services) {
    init(services.toArray(new CFServiceWrapper[services.size()]));
  }

  public CFAppServicesDomainImpl(final CFAppServicesDomain domain) {
    init(domain.getAvailableServices());
  }

  public CFServiceWrapper[] getAvailableServices() {
    return getAvailableServiceImpls();
  }

  /**
   * Replaces any previous array; each element is rebuilt with CFServiceWrapperImpl's copy
   * constructor, so later changes to the source wrappers are not seen here.
   */
  private void init(final CFServiceWrapper[] services) {
    myAvailableServices = new CFServiceWrapperImpl[services.length];

    for (int i = 0; i < services.length; i++) {
      myAvailableServices[i] = new CFServiceWrapperImpl(services[i]);
    }
  }

  public CFServiceWrapperImpl[] getAvailableServiceImpls() {
    return myAvailableServices;
  }

  public void setAvailableServiceImpls(final CFServiceWrapperImpl[] availableServices) {
    myAvailableServices = availableServices;
  }
}
