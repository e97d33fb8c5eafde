/*
 * Holds one JavaScript debug run's settings and moves them to and from a JDOM element.
 * readExternal replaces the URL, the engine id and the whole mapping list from the element.
 * writeExternal first drops the element's "mapping" children and then lets serialize append the
 * current ones, so repeated writes don't pile up mappings. getMappings hands out the live list, so
 * callers edit it in place.
 */
package com.intellij.javascript.debugger.execution;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.util.Url;
import com.intellij.util.Urls;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * The JavaScript debug run configuration: the page URL, the browser (engine) id and the remote URLs of local files.
 * Stored as the attributes "uri" and "engineId" and one "mapping" child per local file.
 */
public class JavaScriptDebugConfiguration implements RunConfiguration {
  private final Project project;
  private final ConfigurationFactory factory;
  private String name;
  private String uri;
  private String engineId;
  private final List<RemoteUrlMappingBean> mappings = new ArrayList<RemoteUrlMappingBean>();

  public JavaScriptDebugConfiguration(Project project, ConfigurationFactory factory, String name) {
    this.project = project;
    this.factory = factory;
    this.name = name;
  }

  @Override
  public Project getProject() {
    return project;
  }

  @Override
  public ConfigurationType getType() {
    return factory.getType();
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void setName(String name) {
    this.name = name;
  }

  /** Named after the last part of the URL's path, e.g. "index.html". */
  public void setGeneratedName() {
    Url url = uri == null ? null : Urls.newFromEncoded(uri);
    String path = url == null ? "" : url.trimParameters().getPath();
    String generated = path.substring(path.lastIndexOf('/') + 1);
    setName(generated.isEmpty() ? uri : generated);
  }

  public String getUri() {
    return uri;
  }

  public void setUri(String uri) {
    this.uri = uri;
  }

  public String getEngineId() {
    return engineId;
  }

  public void setEngineId(String engineId) {
    this.engineId = engineId;
  }

  public List<RemoteUrlMappingBean> getMappings() {
    return mappings;
  }

  @Override
  public SettingsEditor<JavaScriptDebugConfiguration> getConfigurationEditor() {
    return new JavaScriptDebugSettingsEditor(project);
  }

  public void readExternal(Element element) {
    uri = element.getAttributeValue("uri");
    engineId = element.getAttributeValue("engineId");
    // Cleared first so that reading into a used configuration doesn't append to the old mappings.
    mappings.clear();
    for (Object child : element.getChildren("mapping")) {
      Element mapping = (Element)child;
      // Absent attributes come through as null, as they do for uri and engineId above.
      mappings.add(new RemoteUrlMappingBean(mapping.getAttributeValue("local-file"), mapping.getAttributeValue("url")));
    }
  }

  public void writeExternal(Element element) {
    element.removeChildren("mapping");
    serialize(this, element);
  }

  /** Writes the URL, the engine id and the configuration's mappings into the element, keeping its other children. */
  public static void serialize(JavaScriptDebugConfiguration configuration, Element element) {
    // A null field sets no attribute, so a value already on the element is left as it was.
    if (configuration.uri != null) {
      element.setAttribute("uri", configuration.uri);
    }
    if (configuration.engineId != null) {
      element.setAttribute("engineId", configuration.engineId);
    }
    for (RemoteUrlMappingBean mapping : configuration.mappings) {
      element.addContent(new Element("mapping").setAttribute("local-file", mapping.localFilePath).setAttribute("url", mapping.remoteUrl));
    }
  }
}
