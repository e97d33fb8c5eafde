/*
 * Holds one account service as an XML bean under the "service" tag: a new flag, name, tier, type,
 * vendor and version. The copying constructor takes every value from any CFServiceWrapper,
 * including isNew from the list-item interface it extends. This turns any interface instance into
 * this concrete bean. AppServicesEditor builds one with the flag set for each service entered in
 * its dialog.
 */
package com.intellij.javaee.cloudfoundry.agent.service;

import com.intellij.util.xmlb.annotations.Tag;

@Tag("service")
public class CFServiceWrapperImpl implements CFServiceWrapper {
  /**
   * Set to true by the editor's new-service dialog. The no-argument constructor leaves it false,
   * and the copying constructor carries it over.
   */
  private boolean myNew;
  private String myName;
  private String myTier;
  private String myType;
  private String myVendor;
  private String myVersion;

  public CFServiceWrapperImpl() {
  }

  public CFServiceWrapperImpl(boolean isNew, String name, String tier, String type, String vendor, String version) {
    myNew = isNew;
    myName = name;
    myTier = tier;
    myType = type;
    myVendor = vendor;
    myVersion = version;
  }

  public CFServiceWrapperImpl(CFServiceWrapper service) {
    this(service.isNew(), service.getName(), service.getTier(), service.getType(), service.getVendor(), service.getVersion());
  }

  public boolean isNew() {
    return myNew;
  }

  public void setNew(boolean isNew) {
    myNew = isNew;
  }

  public String getName() {
    return myName;
  }

  public void setName(String name) {
    myName = name;
  }

  public String getTier() {
    return myTier;
  }

  public void setTier(String tier) {
    myTier = tier;
  }

  public String getType() {
    return myType;
  }

  public void setType(String type) {
    myType = type;
  }

  public String getVendor() {
    return myVendor;
  }

  public void setVendor(String vendor) {
    myVendor = vendor;
  }

  public String getVersion() {
    return myVersion;
  }

  public void setVersion(String version) {
    myVersion = version;
  }
}
