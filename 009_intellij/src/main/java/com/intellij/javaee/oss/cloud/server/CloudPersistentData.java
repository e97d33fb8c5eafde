package com.intellij.javaee.oss.cloud.server;

import com.intellij.credentialStore.CredentialAttributes;
import com.intellij.credentialStore.Credentials;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.ide.passwordSafe.PasswordSafe;
import com.intellij.javaee.appServerIntegrations.ApplicationServerPersistentData;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.DefaultJDOMExternalizer;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;

import javax.swing.JComponent;

import org.jdom.Element;

/**
 * Account settings of a cloud target: the account's user and password (public fields; the password is saved in the
 * password safe, not with the other settings), and the client library the integration's agent needs.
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
    Credentials credentials = PasswordSafe.getInstance().get(getCredentialAttributes());
    if (credentials != null && credentials.getPasswordAsString() != null) PASSWORD = credentials.getPasswordAsString();
  }

  public void writeExternal(Element element) throws WriteExternalException {
    DefaultJDOMExternalizer.writeExternal(this, element);
    element.getChildren("option").removeIf(option -> "PASSWORD".equals(((Element)option).getAttributeValue("name")));
    PasswordSafe.getInstance().set(getCredentialAttributes(), new Credentials(USERNAME, PASSWORD));
  }

  private CredentialAttributes getCredentialAttributes() {
    return new CredentialAttributes(getClass().getName() + " \u2014 " + USERNAME, USERNAME);
  }
}
