/*
 * Holds one kind of service as an XML bean under the "service-config" tag: vendor, type, version,
 * description and tiers. The copying constructors rebuild each tier as a CFServiceTierWrapperImpl
 * holding only its type. The stored array is therefore always of the concrete bean class. getTiers
 * and the getTierImpls/setTierImpls pair read and write that same array, typed as the interface
 * and as the concrete class.
 */
package com.intellij.javaee.cloudfoundry.agent.service;

import com.intellij.util.xmlb.annotations.Tag;

@Tag("service-config")
public class CFServiceConfigWrapperImpl implements CFServiceConfigWrapper {
  private String myVendor;
  private String myType;
  private String myVersion;
  private String myDescription;
  /**
   * Starts as an empty array, so a bean made by the no-argument constructor yields no tiers rather
   * than null.
   */
  private CFServiceTierWrapperImpl[] myTiers = new CFServiceTierWrapperImpl[0];

  public CFServiceConfigWrapperImpl() {
  }

  public CFServiceConfigWrapperImpl(String vendor, String type, String version, String description, CFServiceTierWrapper[] tiers) {
    myVendor = vendor;
    myType = type;
    myVersion = version;
    myDescription = description;
    // tiers must not be null, since its length is read here; an empty array gives a bean with no
    // tiers.
    myTiers = new CFServiceTierWrapperImpl[tiers.length];
    for (int i = 0; i < tiers.length; i++) {
      myTiers[i] = new CFServiceTierWrapperImpl(tiers[i].getType());
    }
  }

  public CFServiceConfigWrapperImpl(CFServiceConfigWrapper config) {
    this(config.getVendor(), config.getType(), config.getVersion(), config.getDescription(), config.getTiers());
  }

  public String getVendor() {
    return myVendor;
  }

  public void setVendor(String vendor) {
    myVendor = vendor;
  }

  public String getType() {
    return myType;
  }

  public void setType(String type) {
    myType = type;
  }

  public String getVersion() {
    return myVersion;
  }

  public void setVersion(String version) {
    myVersion = version;
  }

  public String getDescription() {
    return myDescription;
  }

  public void setDescription(String description) {
    myDescription = description;
  }

  public CFServiceTierWrapper[] getTiers() {
    return myTiers;
  }

  public CFServiceTierWrapperImpl[] getTierImpls() {
    return myTiers;
  }

  public void setTierImpls(CFServiceTierWrapperImpl[] tiers) {
    myTiers = tiers;
  }

  /** Shown in the new service's choice of kinds. */
  public String toString() {
    // The vendor and version are joined by one space, so vendor mysql and version 5.1 show as
    // "mysql 5.1". The editor's Vendor column builds the same text for a service.
    return myVendor + " " + myVersion;
  }
}
