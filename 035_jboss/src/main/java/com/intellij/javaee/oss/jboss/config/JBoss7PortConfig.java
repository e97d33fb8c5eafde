/*
 * Reads JBoss 7 port numbers (native and HTTP management, HTTP, and the port offset) from the
 * server's XML configuration, picking standalone or domain files by the model's mode. Each port
 * kind is a factory that names the file to read and an ordered list of XPath candidates; the same
 * factory also builds the cache key and a JBoss7PortConfig instance. getPort evaluates the
 * candidates against the parsed document, takes the first non-empty value, and adds the
 * socket-binding offset when the factory asks for it. A VM argument name found while parsing is
 * kept on the instance for getOffsetVmArgumentName.
 */
package com.intellij.javaee.oss.jboss.config;

import com.intellij.javaee.oss.jboss.server.JBossLocalModel;
import com.intellij.javaee.oss.jboss.version.JBossVersion7Handler;
import com.intellij.javaee.oss.server.JavaeePortConfig;
import com.intellij.javaee.oss.server.JavaeeServerModel;
import com.intellij.javaee.oss.util.CachedConfig;
import com.intellij.javaee.oss.util.ConfigFileWrapper;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ArrayUtil;

import java.io.File;
import java.io.IOException;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.xpath.XPath;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JBoss7PortConfig extends JavaeePortConfig {
  /**
   * Candidates are tried in order: first the port attribute on the native management interface,
   * then the management-native socket binding.
   */
  private static final JBoss7PortFactoryBase NATIVE_MANAGEMENT_FACTORY =
    new JBoss7ConfigFilePortFactory("Management", true) {
      @Override
      public String[] getXPath(JBossLocalModel serverModel) {
        return new String[] {
          "/ns:server/ns:management/ns:management-interfaces/ns:native-interface[@interface='management']/@port",
          getSocketBindingXPath("management-native")
        };
      }
    };
  /**
   * Domain mode reads the host file. The first candidate matches a nested socket element and the
   * second a port attribute on the interface itself; no offset is added.
   */
  private static final JBoss7PortFactoryBase DOMAIN_NATIVE_MANAGEMENT_FACTORY =
    new JBoss7DomainHostFilePortFactory("domainManagement", false) {
      @Override
      public String[] getXPath(JBossLocalModel serverModel) {
        return new String[] {
          "/ns:host/ns:management/ns:management-interfaces/ns:native-interface/ns:socket[@interface='management']/@port",
          "/ns:host/ns:management/ns:management-interfaces/ns:native-interface[@interface='management']/@port"
        };
      }
    };
  private static final JBoss7PortFactoryBase HTTP_MANAGEMENT_FACTORY =
    new JBoss7ConfigFilePortFactory("Management", true) {
      @Override
      public String[] getXPath(JBossLocalModel serverModel) {
        return new String[] {getSocketBindingXPath("management-http")};
      }
    };
  private static final JBoss7PortFactoryBase DOMAIN_HTTP_MANAGEMENT_FACTORY =
    new JBoss7DomainHostFilePortFactory("domainManagement", false) {
      @Override
      public String[] getXPath(JBossLocalModel serverModel) {
        return new String[] {
          "/ns:host/ns:management/ns:management-interfaces/ns:http-interface/ns:socket[@interface='management']/@port",
          "/ns:host/ns:management/ns:management-interfaces/ns:http-interface[@interface='management']/@port"
        };
      }
    };
  private static final JBoss7PortFactoryBase HTTP_FACTORY = new JBoss7ConfigFilePortFactory("HTTP", true) {
    @Override
    public String[] getXPath(JBossLocalModel serverModel) {
      return new String[] {getSocketBindingXPath("http")};
    }
  };
  private static final JBoss7PortFactoryBase DOMAIN_HTTP_FACTORY =
    new JBoss7DomainConfigFilePortFactory("domainHTTP", true) {
      @Override
      public String[] getXPath(JBossLocalModel serverModel, Document doc) throws JDOMException, IOException {
        String path = "ns:domain/ns:server-groups/ns:server-group[@name='" + serverModel.getServerGroup()
                      + "']/ns:socket-binding-group/@ref";
        String socketBindingGroup = new JBossConfigProcessor<String>(path, StringUtil.EMPTY_STRING) {
          @Override
          protected String process(XPath xpath, Document doc) throws JDOMException, IOException {
            return ((Attribute)xpath.selectSingleNode(doc)).getValue();
          }
        }.get(doc);
        return new String[]{
          "/ns:domain/ns:socket-binding-groups/ns:socket-binding-group[@name='"
          + socketBindingGroup + "']/ns:socket-binding[@name='http']/@port"};
      }
    };
  /**
   * The offset factory applies no offset itself, so getOffset never recurses into a further offset
   * lookup.
   */
  private static final JBoss7PortFactoryBase OFFSET_FACTORY = new JBoss7ConfigFilePortFactory("offset", false) {
    @Override
    public String[] getXPath(JBossLocalModel serverModel) {
      return new String[]{"/ns:server/ns:socket-binding-group/@port-offset"};
    }
  };
  private static final JBoss7PortFactoryBase DOMAIN_OFFSET_FACTORY =
    new JBoss7DomainHostFilePortFactory("domainOffset", false) {
      @Override
      public String[] getXPath(JBossLocalModel serverModel) {
        // The [1] predicate takes the first server in the model's group. The offset may sit on
        // socket-bindings or on socket-binding-group, and they are tried in that order.
        String serverXPath = "/ns:host/ns:servers/ns:server[@group='" + serverModel.getServerGroup() + "'][1]";
        return new String[] {serverXPath + "/ns:socket-bindings/@port-offset",
          serverXPath + "/ns:socket-binding-group/@port-offset"};
      }
    };

  private final JBoss7PortFactoryBase myFactory;
  private final File myConfigFile;
  /**
   * Set only by getPort, so it holds whatever the last port read of this instance found, or null.
   */
  private String myVmArgName;

  /**
   * Picks the domain or standalone factory from the model's mode and hands it to the inherited
   * cached lookup together with dflt.
   */
  private static int get(Factory<JBossLocalModel> domainFactory, Factory<JBossLocalModel> simpleFactory, JBossLocalModel model, int dflt) {
    return get(model.isDomain() ? domainFactory : simpleFactory, model, dflt);
  }

  public static int getNativeManagement(JBossLocalModel model) {
    // Integer.MAX_VALUE is the default for management ports, the same value getPort returns when
    // no candidate matches.
    return get(DOMAIN_NATIVE_MANAGEMENT_FACTORY, NATIVE_MANAGEMENT_FACTORY, model, Integer.MAX_VALUE);
  }

  public static int getHttpManagement(JBossLocalModel model) {
    return get(DOMAIN_HTTP_MANAGEMENT_FACTORY, HTTP_MANAGEMENT_FACTORY, model, Integer.MAX_VALUE);
  }

  public static int getHttp(JBossLocalModel model) {
    // HTTP falls back to the model's default port rather than MAX_VALUE.
    return get(DOMAIN_HTTP_FACTORY, HTTP_FACTORY, model, model.getDefaultPort());
  }

  public static String getOffsetVmArgumentName(JBossLocalModel model) {
    // Uses the standalone offset factory even in domain mode, and returns null when no config is
    // obtained.
    JBoss7PortConfig config = (JBoss7PortConfig)get(OFFSET_FACTORY, model);
    return config == null ? null : config.myVmArgName;
  }

  public JBoss7PortConfig(JBoss7PortFactoryBase factory, File configFile) {
    myFactory = factory;
    myConfigFile = configFile;
  }

  @Override
  protected int getPort(final JavaeeServerModel model) {
    final Ref<String> vmArgNameRef = new Ref<String>();

    // ConfigFileWrapper.get(myConfigFile) supplies the parsed Document to doGet.
    Integer result = new ConfigFileWrapper<Integer>() {
      @Override
      @Nullable
      protected Integer doGet(Document doc) throws JDOMException, IOException {
        for (String xPathText : myFactory.getXPath((JBossLocalModel)model, doc)) {
          XPath xPath = XPath.newInstance(xPathText);
          // Binding ns to the root element's own namespace lets the same XPaths match whatever
          // schema namespace the file declares.
          xPath.addNamespace("ns", doc.getRootElement().getNamespaceURI());
          String port = xPath.valueOf(doc);
          // An empty value falls through to the next candidate. The first non-empty one is parsed,
          // and parsePort may record a VM argument name in vmArgNameRef.
          if (!StringUtil.isEmpty(port)) {
            return JBossPortConfig.parsePort(port, model, vmArgNameRef);
          }
        }
        return null;
      }
    }.get(myConfigFile);
    myVmArgName = vmArgNameRef.get();
    // No match gives Integer.MAX_VALUE. Otherwise the offset is added; for example, http port 8080
    // with offset 100 yields 8180.
    if (result == null) {
      return Integer.MAX_VALUE;
    }
    else {
      return result + myFactory.getOffset((JBossLocalModel)model);
    }
  }

  @Override
  protected long getStamp(JavaeeServerModel model) {
    // Changes are detected through the stamp of the single config file this instance reads.
    return getStamp(myConfigFile);
  }

  /**
   * A subclass overrides one of the two overloads. The document-aware one defaults to the plain
   * one, which throws unless it is overridden.
   */
  private static abstract class PortXPathProvider {
    public String[] getXPath(JBossLocalModel serverModel, Document doc) throws JDOMException, IOException {
      return getXPath(serverModel);
    }

    public String[] getXPath(JBossLocalModel serverModel) {
      throw new UnsupportedOperationException();
    }
  }

  private static abstract class JBoss7PortFactoryBase extends PortXPathProvider implements Factory<JBossLocalModel> {
    private final String myPortKindKey;
    private final boolean myApplyPortOffset;

    protected JBoss7PortFactoryBase(String portKindKey, boolean applyPortOffset) {
      myPortKindKey = portKindKey;
      myApplyPortOffset = applyPortOffset;
    }

    @Override
    @NotNull
    public Key createKey(JBossLocalModel data) {
      // The key parts are home, port kind and VM arguments, plus the server group in domain mode,
      // so changing any of them maps to a different cached config.
      String[] keyParts = {data.getHome(), myPortKindKey, "VM:" + data.getVmArguments()};
      return new Key(data.isDomain() ? ArrayUtil.append(keyParts, data.getServerGroup()) : keyParts);
    }

    @NotNull
    @Override
    public JavaeePortConfig createConfig(JBossLocalModel data) {
      return new JBoss7PortConfig(this, getConfigFile(data));
    }

    protected static String getSocketBindingXPath(String name) {
      return "/ns:server/ns:socket-binding-group/ns:socket-binding[@name='" + name + "']/@port";
    }

    public int getOffset(JBossLocalModel model) {
      // The offset comes from the domain or standalone offset factory with a default of 0. It is 0
      // outright for factories built with applyPortOffset false.
      return myApplyPortOffset ? get(model.isDomain() ? DOMAIN_OFFSET_FACTORY : OFFSET_FACTORY, model, 0) : 0;
    }

    protected abstract File getConfigFile(JBossLocalModel data);
  }

  private static abstract class JBoss7ConfigFilePortFactory extends JBoss7PortFactoryBase {
    protected JBoss7ConfigFilePortFactory(String portKindKey, boolean applyPortOffset) {
      super(portKindKey, applyPortOffset);
    }

    @Override
    protected File getConfigFile(JBossLocalModel data) {
      return JBossVersion7Handler.getConfigFile(data);
    }
  }

  private static abstract class JBoss7DomainConfigFilePortFactory extends JBoss7PortFactoryBase {
    protected JBoss7DomainConfigFilePortFactory(String portKindKey, boolean applyPortOffset) {
      super(portKindKey, applyPortOffset);
    }

    @Override
    protected File getConfigFile(JBossLocalModel data) {
      return JBossVersion7Handler.getDomainConfigFile(data);
    }
  }

  private static abstract class JBoss7DomainHostFilePortFactory extends JBoss7PortFactoryBase {
    protected JBoss7DomainHostFilePortFactory(String portKindKey, boolean applyPortOffset) {
      super(portKindKey, applyPortOffset);
    }

    @Override
    protected File getConfigFile(JBossLocalModel data) {
      return JBossVersion7Handler.getDomainHostFile(data);
    }
  }
}
