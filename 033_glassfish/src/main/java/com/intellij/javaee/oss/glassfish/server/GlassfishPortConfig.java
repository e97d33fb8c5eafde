/*
 * Works out the HTTP and admin port numbers of a local Glassfish domain by reading its domain
 * configuration, with one factory and cached config per virtual-server id. getLocal and getAdmin
 * pass a factory to the static get. That factory's createKey and createConfig build the cache key
 * and a GlassfishPortConfig. getPort then walks the domain XML from the http-service to a virtual
 * server, then to its first listener, and reads that listener's port attribute. Integer.MAX_VALUE
 * means "no port found" all the way through, and only getLocal replaces it with the model's
 * default port.
 */
package com.intellij.javaee.oss.glassfish.server;

import com.intellij.javaee.oss.server.JavaeePortConfig;
import com.intellij.javaee.oss.server.JavaeeServerModel;
import com.intellij.javaee.oss.util.CachedConfig;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

class GlassfishPortConfig extends JavaeePortConfig implements GlassfishConfigNames{
  /**
   * Filled lazily by getOrCreateUserFactory, so each virtual-server id maps to exactly one
   * FactoryImpl instance.
   */
  private static final Map<String, FactoryImpl> USER_SERVER_ID_2_FACTORY = new HashMap<String, FactoryImpl>();
  /**
   * The admin port is looked up as if "__asadmin" were a virtual-server id.
   */
  private static final Factory<GlassfishLocalModel> ADMIN = new FactoryImpl("__asadmin");
  private final String myVirtualServerId;
  private final GlassfishDomainConfig myDomainConfig;

  private GlassfishPortConfig(GlassfishLocalModel model, String virtualServerId) {
    myDomainConfig = new GlassfishDomainConfig(model);
    myVirtualServerId = virtualServerId;
  }

  @Override
  protected long getStamp(JavaeeServerModel data) {
    return myDomainConfig.getStamp();
  }

  /**
   * Returns Integer.MAX_VALUE if any step fails: no http-service, no matching virtual server, no
   * listener list, no listener element, no port attribute, or a non-numeric port.
   */
  protected int getPort(JavaeeServerModel model) {
    // A Ref is used so the anonymous processor below can write the result back.
    final Ref<Integer> resultRef = new Ref<Integer>(Integer.valueOf(Integer.MAX_VALUE));
    new GlassfishDomainConfigProcessor(myDomainConfig) {
      protected void doProcessConfig(final File file, final Document doc, Element serverConfig) throws IOException {
        final Element httpService = serverConfig.getChild("http-service");
        if (httpService == null) return;

        final Element virtualServer;
        // With no id configured, the virtual-server child is looked up without an id filter.
        if (StringUtil.isEmpty(myVirtualServerId)) {
          virtualServer = getChild(httpService, "virtual-server");
        }
        else {
          virtualServer = getChild(httpService, "virtual-server", "id", myVirtualServerId);
        }
        if (virtualServer == null) return;

        String networkListenerIds = virtualServer.getAttributeValue("network-listeners");
        // The network-listeners attribute is tried first and http-listeners second; if neither is
        // present, the result stays MAX_VALUE.
        if (networkListenerIds == null) networkListenerIds = virtualServer.getAttributeValue("http-listeners");
        if (networkListenerIds == null) return;

        // only the first listener of the virtual server is used
        String networkListenerId = networkListenerIds.split("\\,")[0];

        final Ref<Element> listenerRef = new Ref<Element>();
        // For a list such as "http-listener-1,http-listener-2", only "http-listener-1" is searched
        // among the http-service's http-listener children.
        listenerRef.set(getChild(httpService, "http-listener", "id", networkListenerId));
        if (listenerRef.isNull()) {
          // fall back to the listener declared in the network config
          new GlassfishNetworkConfigProcessor() {
            protected void doProcessConfig(Element networkConfig, Element networkListener) {
              listenerRef.set(networkListener);
            }
          }.processServerConfig(serverConfig, networkListenerId);
        }

        if (!listenerRef.isNull()) {
          String port = listenerRef.get().getAttributeValue("port");
          if (port != null) {
            try {
              // A value such as "80a" throws here and leaves the result at MAX_VALUE.
              resultRef.set(Integer.parseInt(port));
            }
            catch (NumberFormatException ignored) {
            }
          }
        }

      }
    }.processConfig();
    return resultRef.get().intValue();
  }

  /**
   * With no virtual server set, tries id "server" and then id "". The first result that is not
   * MAX_VALUE wins. For example, if "server" gives MAX_VALUE and "" gives 8080, the method returns
   * 8080; if both fail, it returns the model's default port.
   */
  static int getLocal(GlassfishLocalModel model) {
    String virtualServerId = model.VIRTUAL_SERVER;

    List<FactoryImpl> localFactories = new ArrayList<FactoryImpl>();
    if (StringUtil.isEmpty(virtualServerId)) {
      localFactories.add(getOrCreateUserFactory("server"));
      localFactories.add(getOrCreateUserFactory(""));
    }
    else {
      localFactories.add(getOrCreateUserFactory(virtualServerId));
    }

    for (FactoryImpl localFactory : localFactories) {
      int result = get(localFactory, model, Integer.MAX_VALUE);
      if (result != Integer.MAX_VALUE) {
        return result;
      }
    }
    return model.getDefaultPort();
  }

  private static FactoryImpl getOrCreateUserFactory(String virtualServerId) {
    // The same id always returns the same factory instance, so lookups for that id share one cache
    // entry per home and domain.
    FactoryImpl result = USER_SERVER_ID_2_FACTORY.get(virtualServerId);
    if (result == null) {
      result = new FactoryImpl(virtualServerId);
      USER_SERVER_ID_2_FACTORY.put(virtualServerId, result);
    }
    return result;
  }

  static int getAdmin(GlassfishLocalModel model) {
    // MAX_VALUE is passed as the fallback, and unlike getLocal it is returned unchanged when
    // nothing is found.
    return get(ADMIN, model, Integer.MAX_VALUE);
  }

  private static class FactoryImpl implements Factory<GlassfishLocalModel> {
    private final String myId;

    public FactoryImpl(@NonNls String id) {
      myId = id;
    }

    @NotNull
    public CachedConfig.Key createKey(final GlassfishLocalModel data) {
      // The key combines home, domain and id, so different domains or virtual servers never share
      // a cached config.
      return new CachedConfig.Key(new String[]{data.getHome(), data.DOMAIN, myId});
    }

    @NotNull
    public JavaeePortConfig createConfig(final GlassfishLocalModel data) {
      return new GlassfishPortConfig(data, myId);
    }
  }
}
