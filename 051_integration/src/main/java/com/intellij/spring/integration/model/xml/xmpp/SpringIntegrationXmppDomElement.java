package com.intellij.spring.integration.model.xml.xmpp;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Integration Xmpp namespace.
 */
@Namespace("Spring Integration Xmpp namespace key")
public interface SpringIntegrationXmppDomElement extends DomElement {
}
