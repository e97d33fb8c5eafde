/*
 * Finds the HTTP port of a local Jetty install through the JavaeePortConfig base, with a factory
 * that keys configs by server home. The port comes from a jetty.port line in the ini file when the
 * version has one. Otherwise it comes from the default of the jetty.port property in the HTTP
 * connector XML file. At each step, Integer.MAX_VALUE means not found. getStamp XORs the stamps of
 * both files.
 */
package com.intellij.javaee.oss.jetty.server;

import com.intellij.javaee.oss.server.JavaeePortConfig;
import com.intellij.javaee.oss.server.JavaeeServerModel;
import com.intellij.javaee.oss.util.CachedConfig;
import com.intellij.javaee.oss.util.ConfigFileWrapper;

import java.io.File;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.xpath.XPath;
import org.jetbrains.annotations.NotNull;

public class JettyPortConfig extends JavaeePortConfig {
  private static final String PORT_PROPERTY = "jetty.port";
  private static final Factory<JettyLocalModel> DEFAULT_FACTORY = new JettyFactory();

  /**
   * Passes the base lookup the factory that keys by home, along with the model's default port.
   */
  public static int getHttp(JettyLocalModel model) {
    return get(DEFAULT_FACTORY, model, model.getDefaultPort());
  }

  private static int doGetIniPort(JettyLocalModel model) {
    // MAX_VALUE means no ini port, either because the version has no ini file or because no
    // jetty.port line set one.
    return model.getVersionHandler().hasIniFile() ? new JettyIniPortProcessor(model.getHome()).getPort().intValue() : Integer.MAX_VALUE;
  }

  private static int doGetConfigPort(JettyLocalModel model) {
    final Integer configPort = new ConfigFileWrapper<Integer>() {
      protected Integer doGet(Element rootElement) throws JDOMException {
        // Reads the default attribute of the jetty.port Property inside the connector's port
        // setter, e.g. <Property name="jetty.port" default="8080"/> gives 8080.
        final XPath xPath = XPath.newInstance("/Configure/Call/Arg/New/Set[@name='port']/Property[@name='jetty.port']/@default");
        final String port = xPath.valueOf(rootElement.getDocument());
        return JavaeePortConfig.safeParseInt(port);
      }
    }.get(getConfigFile(model));
    // A null result becomes MAX_VALUE, the same not-found mark the ini step uses.
    return configPort != null ? configPort.intValue() : Integer.MAX_VALUE;
  }

  private static File getConfigFile(JettyLocalModel model) {
    return new File(model.getHome(), model.getVersionHandler().getHttpPortConfigFilePath());
  }

  protected long getStamp(JavaeeServerModel data) {
    long stamp = getStamp(new JettyIniPortProcessor(data.getHome()).getIniFile());
    // The ini file's stamp is included even for versions that have no ini file.
    stamp ^= getStamp(getConfigFile((JettyLocalModel)data));
    return stamp;
  }

  protected int getPort(JavaeeServerModel model) {
    final JettyLocalModel serverModel = (JettyLocalModel)model;
    final int iniPort = doGetIniPort(serverModel);
    // The ini port wins; the XML file is read only when the ini step gave MAX_VALUE.
    return iniPort == Integer.MAX_VALUE ? doGetConfigPort(serverModel) : iniPort;
  }

  private static class JettyIniPortProcessor extends JettyIniProcessor {
    /**
     * Starts as MAX_VALUE so that an ini without a jetty.port line reports not found.
     */
    private Integer myPort = Integer.MAX_VALUE;

    public JettyIniPortProcessor(String home) {
      super(home);
    }

    public Integer getPort() {
      process();
      return myPort;
    }

    /**
     * Path lines carry no port and are ignored.
     */
    protected void processPathLine(String path) {
    }

    protected void processParameter(String paramName, String value) {
      if (PORT_PROPERTY.equals(paramName)) {
        // A later jetty.port line overrides an earlier one. A non-numeric value ends up as
        // MAX_VALUE.
        myPort = JavaeePortConfig.safeParseInt(value);
      }
    }
  }

  private static class JettyFactory implements Factory<JettyLocalModel> {
    @NotNull
    public CachedConfig.Key createKey(JettyLocalModel data) {
      // Keyed by home alone, so models that share a home share the config.
      final CachedConfig.Key key = new CachedConfig.Key(new String[]{data.getHome()});
      if (key == null) {
        throw new IllegalStateException(
          "@NotNull method com/intellij/javaee/oss/jetty/server/JettyPortConfig$JettyFactory.createKey must not return null");
      }
      return key;
    }

    @NotNull
    public JavaeePortConfig createConfig(JettyLocalModel data) {
      final JettyPortConfig config = new JettyPortConfig();
      if (config == null) {
        throw new IllegalStateException(
          "@NotNull method com/intellij/javaee/oss/jetty/server/JettyPortConfig$JettyFactory.createConfig must not return null");
      }
      return config;
    }
  }
}
