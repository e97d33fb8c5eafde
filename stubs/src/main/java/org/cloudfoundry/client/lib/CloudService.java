// Stand-in for the Cloud Foundry Java client's service (its pre-1.0 API): a service of the account.
package org.cloudfoundry.client.lib;

/**
 * Plain bean: each field stays null until its setter sets it.
 */
public class CloudService {
  private String name;
  private String tier;
  private String type;
  private String vendor;
  private String version;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getTier() {
    return tier;
  }

  public void setTier(String tier) {
    this.tier = tier;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getVendor() {
    return vendor;
  }

  public void setVendor(String vendor) {
    this.vendor = vendor;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }
}
