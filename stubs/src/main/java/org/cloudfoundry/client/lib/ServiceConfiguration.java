// Stand-in for the Cloud Foundry Java client's service configuration (its pre-1.0 API): a kind of service the cloud offers.
package org.cloudfoundry.client.lib;

import java.util.ArrayList;
import java.util.List;

public class ServiceConfiguration {
  private String vendor;
  private String type;
  private String version;
  private String description;
  private List<Tier> tiers = new ArrayList<>();

  public String getVendor() {
    return vendor;
  }

  public String getType() {
    return type;
  }

  public String getVersion() {
    return version;
  }

  public String getDescription() {
    return description;
  }

  public List<Tier> getTiers() {
    return tiers;
  }

  public static class Tier {
    private String type;

    public String getType() {
      return type;
    }
  }
}
