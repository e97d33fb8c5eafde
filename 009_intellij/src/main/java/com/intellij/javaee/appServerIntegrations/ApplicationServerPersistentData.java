package com.intellij.javaee.appServerIntegrations;

import com.intellij.openapi.util.JDOMExternalizable;

/**
 * Settings of one configured application server, stored with its library.
 */
public interface ApplicationServerPersistentData extends JDOMExternalizable {
}
