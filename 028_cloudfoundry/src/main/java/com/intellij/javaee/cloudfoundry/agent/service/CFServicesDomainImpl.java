/*
 * Holds the available service configuration wrappers as an array of CFServiceConfigWrapperImpl,
 * named for XML binding by the Tag annotation. The list and domain constructors copy each element
 * into a new impl. The no-argument constructor sets an empty array through the setter. Both
 * getters return the same internal array, and the setter replaces it without copying.
 */
package com.intellij.javaee.cloudfoundry.agent.service;

import com.intellij.util.xmlb.annotations.Tag;

import java.util.List;

@Tag("services-domain")
public class CFServicesDomainImpl implements CFServicesDomain {
  private CFServiceConfigWrapperImpl[] myAvailableServiceConfigs;

  public CFServicesDomainImpl() {
    setAvailableServiceConfigImpls(new CFServiceConfigWrapperImpl[0]);
  }

  public CFServicesDomainImpl(final List<CFServiceConfigWrapper> configs) {
    // Empty input gives an empty array; a null list element reaches the copy constructor.
    init(configs.toArray(new CFServiceConfigWrapper[configs.size()]));
  }

  public CFServicesDomainImpl(final CFServicesDomain domain) {
    init(domain.getAvailableServiceConfigs());
  }

  private void init(final CFServiceConfigWrapper[] configs) {
    myAvailableServiceConfigs = new CFServiceConfigWrapperImpl[configs.length];
    for (int i = 0; i < configs.length; i++) {
      myAvailableServiceConfigs[i] = new CFServiceConfigWrapperImpl(configs[i]);
    }
  }

  /**
   * Returns the internal array itself, so callers writing into it change this object.
   */
  public CFServiceConfigWrapper[] getAvailableServiceConfigs() {
    return myAvailableServiceConfigs;
  }

  public CFServiceConfigWrapperImpl[] getAvailableServiceConfigImpls() {
    return myAvailableServiceConfigs;
  }

  public void setAvailableServiceConfigImpls(final CFServiceConfigWrapperImpl[] configs) {
    myAvailableServiceConfigs = configs;
  }
}
