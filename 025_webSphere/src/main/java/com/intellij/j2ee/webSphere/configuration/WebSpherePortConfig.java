/*
 * Reads a Liberty server's HTTP port from its server.xml through the JavaeePortConfig cache. The
 * factory keys each entry by the config's absolute path, getStamp ties the entry to that file's
 * stamp, and getPort parses the file.
 */
package com.intellij.j2ee.webSphere.configuration;

import com.intellij.j2ee.webSphere.runDebug.configuration.WebSphereModel;
import com.intellij.javaee.oss.server.JavaeePortConfig;
import com.intellij.javaee.oss.server.JavaeeServerModel;
import com.intellij.javaee.oss.util.CachedConfig;
import com.intellij.openapi.util.JDOMUtil;

import java.io.File;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

/**
 * A Liberty server's HTTP port: the httpPort of the httpEndpoint in its server.xml, cached until the file changes.
 */
public class WebSpherePortConfig extends JavaeePortConfig {
  private static final Factory<WebSphereModel> FACTORY = new Factory<WebSphereModel>() {
    @NotNull
    public CachedConfig.Key createKey(WebSphereModel data) {
      return new CachedConfig.Key(getConfigFile(data).getAbsolutePath());
    }

    @NotNull
    public JavaeePortConfig createConfig(WebSphereModel data) {
      return new WebSpherePortConfig();
    }
  };

  public static int get(WebSphereModel model) {
    // Passes the model's default port along, which is 9080 in WebSphereModel.
    return get(FACTORY, model, model.getDefaultPort());
  }

  private static File getConfigFile(JavaeeServerModel model) {
    // The cast holds because the factory and get only ever receive WebSphereModel instances.
    return ((WebSphereModel)model).getLibertyConfigAccessor().getConfigFile();
  }

  protected long getStamp(JavaeeServerModel data) {
    return getStamp(getConfigFile(data));
  }

  protected int getPort(JavaeeServerModel model) {
    try {
      for (Element endpoint : getChildren(JDOMUtil.loadDocument(getConfigFile(model)).getRootElement(), "httpEndpoint")) {
        // The first httpEndpoint that carries httpPort wins, and endpoints without it are skipped:
        // if one endpoint lacks it and the next has httpPort="9081", the result is 9081.
        if (endpoint.getAttributeValue("httpPort") != null) return safeParseInt(endpoint.getAttributeValue("httpPort"));
      }
    }
    catch (Exception ignored) {
      // no readable config: the default port
    }
    // Integer.MAX_VALUE marks that no port was found, the same mark WebSphereProfileUtil.getPort
    // uses.
    return Integer.MAX_VALUE;
  }
}
