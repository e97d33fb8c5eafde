/*
 * A configured application server backed by a library, whose name serves as the server's name. The
 * integration is held only by name and is looked up in the integrations manager on each
 * getSourceIntegration call. readExternal needs that integration to build empty settings before
 * filling them from the DATA child. writeExternal emits the attribute and the child only for
 * values that are set.
 */
package com.intellij.j2ee.appServerIntegrations.impl;

import com.intellij.javaee.appServerIntegrations.AppServerIntegration;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.javaee.appServerIntegrations.ApplicationServerPersistentData;
import com.intellij.javaee.openapi.ex.AppServerIntegrationsManager;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.JDOMExternalizable;
import com.intellij.openapi.util.WriteExternalException;
import org.jdom.Element;

/**
 * A configured server: its library (whose name is the server's), the name of its integration and its settings,
 * stored as {@code <ServerDK INTEGRATION=".."><DATA>..</DATA></ServerDK>}.
 */
public class ApplicationServerImpl implements ApplicationServer, JDOMExternalizable {
  private static final String INTEGRATION_ATTRIBUTE = "INTEGRATION";
  private static final String DATA_ELEMENT = "DATA";
  private final Library myLibrary;
  /**
   * Not final, because readExternal replaces it with a fresh object from the integration.
   */
  private ApplicationServerPersistentData myPersistentData;
  private String mySourceIntegrationName;

  public ApplicationServerImpl(Library library, ApplicationServerPersistentData persistentData) {
    myLibrary = library;
    myPersistentData = persistentData;
  }

  public String getName() {
    return myLibrary.getName();
  }

  public AppServerIntegration getSourceIntegration() {
    // Null when no name is set or the manager knows no integration of that name.
    return mySourceIntegrationName == null ? null : AppServerIntegrationsManager.getInstance().findIntegrationByName(mySourceIntegrationName);
  }

  public void setSourceIntegrationName(String name) {
    mySourceIntegrationName = name;
  }

  public Library getLibrary() {
    return myLibrary;
  }

  public ApplicationServerPersistentData getPersistentData() {
    return myPersistentData;
  }

  /**
   * Always false here.
   */
  public boolean isDisposed() {
    return false;
  }

  /** Fails for a server whose integration is not installed: its settings cannot be read. */
  public void readExternal(Element element) throws InvalidDataException {
    // The name is stored before the lookup, so the exception message can include it.
    mySourceIntegrationName = element.getAttributeValue(INTEGRATION_ATTRIBUTE);
    AppServerIntegration integration = getSourceIntegration();
    if (integration == null) throw new InvalidDataException("Unknown application server integration: " + mySourceIntegrationName);
    // Earlier settings are discarded. When createPersistentData returns null, the DATA child is
    // ignored.
    myPersistentData = integration.createPersistentData();
    Element data = element.getChild(DATA_ELEMENT);
    // A missing DATA child leaves the fresh settings as created.
    if (myPersistentData != null && data != null) myPersistentData.readExternal(data);
  }

  public void writeExternal(Element element) throws WriteExternalException {
    // A server written without an integration name has no INTEGRATION attribute, and readExternal
    // then throws for it.
    if (mySourceIntegrationName != null) element.setAttribute(INTEGRATION_ATTRIBUTE, mySourceIntegrationName);
    if (myPersistentData != null) {
      Element data = new Element(DATA_ELEMENT);
      myPersistentData.writeExternal(data);
      element.addContent(data);
    }
  }

  public String toString() {
    return getName();
  }
}
