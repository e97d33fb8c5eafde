/*
 * Reads the WebLogic installations listed in a BEA registry XML file and caches the result for
 * each BEA installation. Instances are created through a shared factory and map keyed by the
 * installation's home directory, and the cache stamp comes from the registry file. When refreshed,
 * the config walks host, product, release and component elements and keeps one BeaVersion per
 * release that has a WebLogic Server component of major version 9 or higher. If the registry
 * cannot be read or parsed, the error is logged and the version list is left null.
 */
package com.intellij.javaee.weblogic.beaInstallation;

import com.intellij.javaee.oss.util.CachedConfig;
import com.intellij.javaee.oss.util.Version;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WeblogicVersionConfig extends CachedConfig<BeaInstallation> {
  private static final Logger LOG = Logger.getInstance("#" + WeblogicVersionConfig.class.getName());

  @NonNls private static final String HOST_ELEMENT_NAME = "host";
  @NonNls private static final String PRODUCT_ELEMENT_NAME = "product";
  @NonNls private static final String RELEASE_ELEMENT_NAME = "release";
  @NonNls private static final String COMPONENT_ELEMENT_NAME = "component";
  @NonNls private static final String[] WEBLOGIC_COMPONENT_NAMES = new String[] {"WebLogic Server", "WebLogic Server TP"};
  @NonNls private static final String INSTALL_DIR_ATTR = "InstallDir";
  @NonNls private static final String JAVA_HOME_ATTR = "JavaHome";
  @NonNls private static final String VERSION_ATTR = "version";
  @NonNls private static final String NAME_ATTR = "name";

  /**
   * Shared by all installations; entries are keyed by the installation home that ourFactory's
   * createKey returns.
   */
  private static final Map<Key, WeblogicVersionConfig> ourCache = new HashMap<Key, WeblogicVersionConfig>();
  private static final Factory<BeaInstallation, WeblogicVersionConfig> ourFactory = new Factory<BeaInstallation, WeblogicVersionConfig>() {
    @Override
    @NotNull
    public Key createKey(final BeaInstallation beaInstallation) {
      return new Key(beaInstallation.getHome());
    }

    @Override
    @NotNull
    public WeblogicVersionConfig createConfig(final BeaInstallation beaInstallation) {
      return new WeblogicVersionConfig();
    }
  };

  private WeblogicVersionConfig() {
  }

  @Nullable
  private static WeblogicVersionConfig getInstance(final BeaInstallation beaInstallation) {
    return get(ourCache, ourFactory, beaInstallation);
  }

  /**
   * Returns null when the installation has no registry, when no config is available, or when the
   * last refresh failed; otherwise returns a possibly empty array.
   */
  @Nullable
  public static BeaVersion[] getVersions(final BeaInstallation beaInstallation) {
    if (!beaInstallation.isRegistryExist()) {
      return null;
    }
    final WeblogicVersionConfig config = getInstance(beaInstallation);
    return config == null ? null : config.myVersions;
  }

  private BeaVersion[] myVersions;

  @Override
  protected long getStamp(final BeaInstallation beaInstallation) {
    return getStamp(beaInstallation.getRegistry());
  }

  @Override
  protected void update(final BeaInstallation beaInstallation) {
    // Cleared first so a failed parse leaves null, not the versions from an earlier read.
    myVersions = null;
    try {
      Element element = JDOMUtil.loadDocument(beaInstallation.getRegistry()).getRootElement();

      // The walk goes one level at a time: hosts, then their products, then their releases, so
      // only releases at exactly that depth are seen.
      List<Element> children = getChildren(element, HOST_ELEMENT_NAME);

      List<BeaVersion> versions = new ArrayList<BeaVersion>();

      List<Element> products = new ArrayList<Element>();
      for (Element e : children) {
        products.addAll(getChildren(e, PRODUCT_ELEMENT_NAME));
      }
      List<Element> releases = new ArrayList<Element>();
      for (Element e : products) {
        releases.addAll(getChildren(e, RELEASE_ELEMENT_NAME));
      }
      for (Element e : releases) {
        final Pair<String, String> pair = loadWeblogicServerVersionAndInstallDir(e);
        final String version = pair.getFirst();
        // A release without a WebLogic component has a null version and is skipped, as is any
        // release whose major version is below 9, for example 8.
        if (version == null || new Version(version).getMajor() < 9) {
          continue;
        }
        String installDir = pair.getSecond();
        // The component's install directory takes priority; the release's InstallDir attribute is
        // the fallback, and it may be null too.
        if (installDir == null) {
          installDir = e.getAttributeValue(INSTALL_DIR_ATTR);
        }
        final String javaHome = e.getAttributeValue(JAVA_HOME_ATTR);
        versions.add(new BeaVersion(version, installDir, javaHome));
      }
      myVersions = versions.toArray(new BeaVersion[versions.size()]);
    }
    catch (JDOMException e) {
      LOG.error(e);
    }
    catch (IOException e) {
      LOG.error(e);
    }
  }

  @NotNull
  private static Pair<String, String> loadWeblogicServerVersionAndInstallDir(final Element release) {
    for (Element component : getChildren(release, COMPONENT_ELEMENT_NAME)) {
      if (useComponent(component)) {
        return Pair.create(component.getAttributeValue(VERSION_ATTR), component.getAttributeValue(INSTALL_DIR_ATTR));
      }
    }
    return Pair.empty();
  }

  private static boolean useComponent(final Element component) {
    // The match is exact and case-sensitive against the two names; a component with no name
    // attribute never matches.
    return Arrays.asList(WEBLOGIC_COMPONENT_NAMES).contains(component.getAttributeValue(NAME_ATTR));
  }
}
