/*
 * Checks that a local Liberty server's server.xml exists, parses, and enables the local connector
 * feature. A configuration error with its own message is raised at the first step that fails. The
 * file is read through the accessor's Processor, whose callback only scans the root and never asks
 * for a write-back.
 */
package com.intellij.j2ee.webSphere.configuration;

import com.intellij.execution.configurations.RuntimeConfigurationError;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.j2ee.webSphere.WebSphereBundle;
import com.intellij.j2ee.webSphere.runDebug.configuration.WebSphereLocalModel;
import com.intellij.javaee.oss.util.ConfigBase;

import java.io.File;
import java.io.IOException;

import org.jdom.Element;
import org.jdom.JDOMException;

/**
 * Checks of a local Liberty server's config: the IDE reads the applications' state through the JMX connector of the
 * server's JVM, which the localConnector-1.0 feature opens.
 */
public class WebSphereLibertyConfig extends ConfigBase {
  public static final String LOCAL_CONNECTOR_FEATURE = "localConnector-1.0";

  public static void checkJmxAdmin(WebSphereLocalModel model) throws RuntimeConfigurationException {
    WebSphereLibertyConfigAccessor accessor = model.getLibertyConfigAccessor();
    File config = accessor.getConfigFile();
    // The missing file is reported before parsing is tried, so it gets its own message rather than
    // a parser error.
    if (!config.isFile()) throw new RuntimeConfigurationError(WebSphereBundle.message("websphere.error.liberty.config.not.found", config));
    // An array, so that the anonymous Processor below can set the flag from inside its callback.
    final boolean[] found = {false};
    try {
      accessor.new Processor() {
        protected boolean doProcess(Element rootElement) {
          for (Element manager : getChildren(rootElement, "featureManager")) {
            // ORing lets any matching feature under any featureManager set the flag, and a later
            // non-matching feature cannot clear it.
            for (Element feature : getChildren(manager, "feature")) found[0] |= LOCAL_CONNECTOR_FEATURE.equals(feature.getTextTrim());
          }
          // Returning false keeps process from writing the config back, so this check only reads.
          return false;
        }
      }.process();
    }
    catch (IOException | JDOMException e) {
      // A read or parse failure becomes a configuration error that carries the parser's message.
      throw new RuntimeConfigurationError(e.getMessage());
    }
    if (!found[0]) throw new RuntimeConfigurationError(WebSphereBundle.message("websphere.error.liberty.local.connector"));
  }
}
