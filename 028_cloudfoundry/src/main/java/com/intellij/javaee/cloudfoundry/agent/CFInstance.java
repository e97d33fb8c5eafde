/*
 * Defines the four fixed kinds of target instance and looks them up by id. Each kind carries an
 * API protocol, a base domain and two flags. URLs for the API or for an application are built from
 * these together with a custom domain prefix supplied by the caller's CFInstanceData.
 */
package com.intellij.javaee.cloudfoundry.agent;

import java.util.HashMap;
import java.util.Map;

public class CFInstance {
  public static final CFInstance GLOBAL = new CFInstance("GLOBAL", "Global (cloudfoundry.com)", "https", "cloudfoundry.com", false, false);
  public static final CFInstance LOCAL = new CFInstance("LOCAL", "Local (vcap.me)", "http", "vcap.me", true, true);
  public static final CFInstance MICRO_ONLINE = new CFInstance("MICRO_ONLINE", "Micro - online (<custom domain>.cloudfoundry.me)", "http", "cloudfoundry.me", false, true);
  public static final CFInstance MICRO_OFFLINE = new CFInstance("MICRO_OFFLINE", "Micro - offline (<custom domain>)", "http", "", false, true);
  /**
   * Also gives the order in which the id lookup map is filled.
   */
  public static final CFInstance[] INSTANCES = new CFInstance[]{GLOBAL, LOCAL, MICRO_ONLINE, MICRO_OFFLINE};

  /**
   * Must be declared after INSTANCES and before the static block: static initializers run in text
   * order, so otherwise the block would find a null array or map.
   */
  private static final Map<String, CFInstance> ourId2Instances = new HashMap<String, CFInstance>();

  static {
    for (final CFInstance instance : INSTANCES) {
      ourId2Instances.put(instance.getId(), instance);
    }
  }

  /**
   * Returns null for an unknown id, following HashMap.get.
   */
  public static CFInstance get(final String id) {
    return ourId2Instances.get(id);
  }

  private final String myId;
  private final String myName;
  private final String myApiProtocol;
  private final String myDomain;
  private boolean myPortCustomizable;
  private boolean myRegistrationSupported;

  private CFInstance(final String id, final String name, final String apiProtocol, final String domain, final boolean portCustomizable, final boolean registrationSupported) {
    myId = id;
    myName = name;
    myApiProtocol = apiProtocol;
    myDomain = domain;
    myPortCustomizable = portCustomizable;
    myRegistrationSupported = registrationSupported;
  }

  public String getId() {
    return myId;
  }

  @Override
  public String toString() {
    return myName;
  }

  public String getDomain() {
    return myDomain;
  }

  /**
   * The int port is boxed, so it is never null here; whether it is appended depends only on
   * myPortCustomizable.
   */
  public String getApiUrl(final int port, final CFInstanceData instanceData) {
    return createUrl(port, myApiProtocol, "api", instanceData);
  }

  public String getAppUrl(final Integer port, final String appName, final CFInstanceData instanceData) {
    return createUrl(port, "http", appName, instanceData);
  }

  /**
   * Builds the URL from these parts in order: protocol, "://", appName followed by a dot when
   * appName is not null, the prefix, a dot only if both prefix and domain are non-empty, the
   * domain, then ":" and the port only for port-customizable kinds. Example: an application URL
   * for LOCAL with port 8080 ends in ":8080", while GLOBAL drops the port. A null prefix fails,
   * since isEmpty is called on it.
   */
  private String createUrl(final Integer port, final String protocol, final String appName, final CFInstanceData instanceData) {
    final StringBuilder result = new StringBuilder();

    result.append(protocol);
    result.append("://");
    if (appName != null) {
      result.append(appName);
      result.append(".");
    }
    result.append(instanceData.getCustomDomainPrefix());
    if (!instanceData.getCustomDomainPrefix().isEmpty() && !myDomain.isEmpty()) {
      result.append(".");
    }
    result.append(myDomain);
    if (myPortCustomizable && port != null) {
      result.append(":");
      result.append(port);
    }

    return result.toString();
  }

  public boolean isRegistrationSupported() {
    return myRegistrationSupported;
  }

  public boolean isPortCustomizable() {
    return myPortCustomizable;
  }
}
