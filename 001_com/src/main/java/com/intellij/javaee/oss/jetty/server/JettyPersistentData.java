/*
 * Extends the base server settings with a list of configuration file paths. Each path is stored as
 * a config-file child element with a path attribute, next to what the base class writes.
 */
package com.intellij.javaee.oss.jetty.server;

import com.intellij.javaee.oss.server.JavaeePersistentData;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * Settings of a configured Jetty: its home and version, and the configuration files its settings page lists.
 */
public class JettyPersistentData extends JavaeePersistentData {
  private static final String CONFIG_FILE = "config-file";
  private List<String> myConfigFilePaths = new ArrayList<String>();

  public List<String> getConfigFilePaths() {
    // Returns the list itself, so changes callers make to it are kept and later written out.
    return myConfigFilePaths;
  }

  public void setConfigFilePaths(List<String> configFilePaths) {
    myConfigFilePaths = configFilePaths;
  }

  public void readExternal(Element element) throws InvalidDataException {
    super.readExternal(element);
    // A new list replaces the old one, so reading twice does not duplicate paths; a child without
    // a path attribute adds null.
    myConfigFilePaths = new ArrayList<String>();
    for (Object child : element.getChildren(CONFIG_FILE)) myConfigFilePaths.add(((Element)child).getAttributeValue("path"));
  }

  public void writeExternal(Element element) throws WriteExternalException {
    super.writeExternal(element);
    // Writes the paths in list order, which is the order readExternal restores.
    for (String path : myConfigFilePaths) element.addContent(new Element(CONFIG_FILE).setAttribute("path", path));
  }
}
