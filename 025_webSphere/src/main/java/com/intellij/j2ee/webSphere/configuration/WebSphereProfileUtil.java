/*
 * Builds a WebSphereServerConfiguration for a Full profile server from its profile folder and its
 * cell, node and server names. Each level is checked in turn, so the first missing one yields its
 * own configuration error. The server's entry in serverindex.xml supplies its HTTP and SOAP ports,
 * and security.xml supplies whether the cell is secured. Every XML read goes through load, which
 * turns read failures into configuration errors.
 */
package com.intellij.j2ee.webSphere.configuration;

import com.intellij.execution.configurations.RuntimeConfigurationError;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.j2ee.webSphere.WebSphereBundle;
import com.intellij.javaee.oss.server.JavaeePortConfig;
import com.intellij.javaee.oss.util.ConfigBase;
import com.intellij.openapi.util.JDOMUtil;

import java.io.File;

import org.jdom.Element;

/**
 * Reads a Full profile's config: config/cells/CELL/security.xml (security enabled) and
 * config/cells/CELL/nodes/NODE/serverindex.xml (the server's entry and its endpoints' ports).
 */
public class WebSphereProfileUtil extends ConfigBase {
  public static WebSphereServerConfiguration createValidServerConfiguration(WebSphereVersion version, File profileDir, String cellName,
                                                                            String nodeName, String serverName)
    throws RuntimeConfigurationException {
    if (!profileDir.isDirectory()) throw error("websphere.error.profile.not.found", profileDir);
    File cellDir = new File(profileDir, "config/cells/" + cellName);
    // The empty check matters: an empty name makes cellDir the cells folder itself, which is a
    // directory and would otherwise pass.
    if (cellName.isEmpty() || !cellDir.isDirectory()) throw error("websphere.error.cell.not.found", cellName);
    File serverIndex = new File(cellDir, "nodes/" + nodeName + "/serverindex.xml");
    // An empty node name is rejected here as well, before the serverindex.xml path built from it
    // is relied on.
    if (nodeName.isEmpty() || !serverIndex.isFile()) throw error("websphere.error.node.not.found", nodeName, cellName);
    Element server = getChild(load(serverIndex), "serverEntries", "serverName", serverName);
    // A null entry means serverindex.xml lists no server under that name.
    if (server == null) throw error("websphere.error.server.not.found", serverName, nodeName);
    File security = new File(cellDir, "security.xml");
    // A missing security.xml counts as unsecured, and enabled must be exactly "true": the
    // comparison is case-sensitive, so "TRUE" also counts as unsecured.
    boolean secured = security.isFile() && "true".equals(load(security).getAttributeValue("enabled"));
    WebSphereServerConfiguration.Node node = new WebSphereServerConfiguration.Node(new WebSphereServerConfiguration.Cell(cellName, secured), nodeName);
    return new WebSphereServerConfiguration(new WebSphereServerConfiguration.Profile(profileDir, version), node, serverName,
                                            getPort(server, "WC_defaulthost"), getPort(server, "SOAP_CONNECTOR_ADDRESS"));
  }

  private static int getPort(Element serverEntry, String endPointName) {
    Element endPoint = getChild(getChild(serverEntry, "specialEndpoints", "endPointName", endPointName), "endPoint");
    // A missing endpoint gives Integer.MAX_VALUE as its no-port mark.
    return endPoint == null ? Integer.MAX_VALUE : JavaeePortConfig.safeParseInt(String.valueOf(endPoint.getAttributeValue("port")));
  }

  private static Element load(File file) throws RuntimeConfigurationException {
    try {
      return JDOMUtil.loadDocument(file).getRootElement();
    }
    catch (Exception e) {
      // Any read or parse failure becomes a configuration error that carries the cause's message.
      throw new RuntimeConfigurationError(e.getMessage());
    }
  }

  private static RuntimeConfigurationError error(String key, Object... params) {
    return new RuntimeConfigurationError(WebSphereBundle.message(key, params));
  }
}
