package com.intellij.javaee.oss.cloud.server;

import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.javaee.appServerIntegrations.ApplicationServerPersistentData;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.DefaultJDOMExternalizer;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;

import javax.swing.JComponent;

import org.jdom.Element;

/**
 * Account settings of a cloud target: the account's user and password (stored as public fields), and the client
 * library the integration's agent needs.
 */
public abstract class CloudPersistentData implements ApplicationServerPersistentData {
  public String USERNAME = "";
  public String PASSWORD = "";

  /** The account can be used once the integration's client library is downloaded. */
  public void checkConfiguration(Project project, JComponent parent) throws RuntimeConfigurationException {
    getClientLibraryManager().checkConfiguration(project, parent);
  }

  protected abstract CloudClientLibraryManager getClientLibraryManager();

  public void readExternal(Element element) throws InvalidDataException {
    DefaultJDOMExternalizer.readExternal(this, element);
  }

  public void writeExternal(Element element) throws WriteExternalException {
    DefaultJDOMExternalizer.writeExternal(this, element);
  }
}
